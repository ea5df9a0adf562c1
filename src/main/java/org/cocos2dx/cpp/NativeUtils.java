package org.cocos2dx.cpp;

/**
 * Calls into the native engine.
 */
public class NativeUtils {
    public static native void reportIssue(int type, int level);
}
