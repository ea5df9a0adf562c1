// Stand-in for the native engine: its side of AssetNativeUtils' native callbacks.
package org.cocos2dx.cpp.engine;

import org.cocos2dx.cpp.assetmgr.AssetNativeUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs these in place of AssetNativeUtils' own methods, so each callback is only
 * printed and queued on Engine.CALLBACKS.
 */
@Implements(AssetNativeUtils.class)
public class ShadowAssetNativeUtils {
    @Implementation
    protected static void aabAssetReady(String name, String path) {
        Engine.callback("aabAssetReady", name, path);
    }

    @Implementation
    protected static void aabAssetFailure(String name, int code) {
        Engine.callback("aabAssetFailure", name, code);
    }

    @Implementation
    protected static void cloudAssetReady(String name, String path) {
        Engine.callback("cloudAssetReady", name, path);
    }

    @Implementation
    protected static void cloudAssetFailure(String name, int code) {
        Engine.callback("cloudAssetFailure", name, code);
    }

    @Implementation
    protected static void cloudAssetReleased(String name, String version) {
        Engine.callback("cloudAssetReleased", name, version);
    }
}
