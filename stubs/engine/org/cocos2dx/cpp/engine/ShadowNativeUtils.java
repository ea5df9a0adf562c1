// Stand-in for the native engine: its side of NativeUtils.
package org.cocos2dx.cpp.engine;

import org.cocos2dx.cpp.NativeUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeUtils.class)
public class ShadowNativeUtils {
    @Implementation
    protected static void reportIssue(int type, int level) {
        Engine.callback("reportIssue", type, level);
    }
}
