/*
 * Links the native engine to the two asset managers owned by AppActivity. The native methods carry
 * ready, failure and release events for AAB packs and cloud assets. The static Java_ methods
 * forward requests to getAssetMgr4AAB or getAssetMgr4Cloud. Each Java_ method reads app, so init
 * must have stored the activity first.
 */
package org.cocos2dx.cpp.assetmgr;

import org.cocos2dx.cpp.AppActivity;

public class AssetNativeUtils {
  private static AppActivity app;

  /**
   * Stores the activity that every Java_ method later reads the managers from. A later call
   * replaces it.
   */
  public static void init(AppActivity activity) {
    app = activity;
  }

  /* AAB */
  public static native void aabAssetReady(String name, String path);
  public static native void aabAssetFailure(String name, int code);
  /* Cloud */
  public static native void cloudAssetReady(String name, String path);
  public static native void cloudAssetFailure(String name, int code);
  public static native void cloudAssetReleased(String name, String version);

  /* AAB */
  public static int Java_getDownloadProgress(String assetName) {
    return app.getAssetMgr4AAB().getDownloadProgress(assetName);
  }

  public static String Java_getAssetCachePath(String assetName) {
    return app.getAssetMgr4AAB().getAssetCachePath(assetName);
  }

  /**
   * Only this forwarder posts to the UI thread. The others run on the caller's thread.
   */
  public static void Java_downloadAssetPack(String assetName, int type) {
    app.runOnUiThread(() -> app.getAssetMgr4AAB().begin2DownloadAsset(assetName, type));
  }

  public static void Java_endUsingAssetPack(String assetName) {
    app.getAssetMgr4AAB().endUsingAssetPack(assetName);
  }

  /* Cloud */
  public static int Java_getDownloadProgressInCloud(String assetName, String assetVersion) {
    return app.getAssetMgr4Cloud().getProgress(assetName, assetVersion);
  }

  public static int Java_getDownloadVersionInCloud(String assetName) {
    return app.getAssetMgr4Cloud().getDownloadVersion(assetName);
  }

  public static void Java_downloadCloudAsset(String assetName, String assetVersion, String assetType, String assetMD5) {
    app.getAssetMgr4Cloud().downloadCloudAsset(assetName, assetVersion, assetType, assetMD5);
  }

  public static void Java_releaseCloudAsset(String assetName) {
    app.getAssetMgr4Cloud().releaseAsset(assetName);
  }

  public static void Java_releaseCloudAssetVersion(String assetName, String assetVersion) {
    app.getAssetMgr4Cloud().releaseAssetVersion(assetName, assetVersion);
  }

  /**
   * Starts the AAB manager before the cloud manager.
   */
  public static void Java_init() {
    app.getAssetMgr4AAB().init();
    app.getAssetMgr4Cloud().init();
  }

}
