/*
 * Runnable that defers one of two AssetMgr calls on a stored manager and asset key: type 0 begins
 * a download, and any other value fetches the key's location.
 */
package org.cocos2dx.cpp.assetmgr;

public final class AssetMgrCallbackRunnable implements Runnable {
   public final int type;
   public final AssetMgr manager;
   public final String assetKey;

   public AssetMgrCallbackRunnable(AssetMgr manager, String assetKey, int type) {

      this.type = type;
      this.manager = manager;
      this.assetKey = assetKey;
   }

   @Override
   public final void run() {
      switch (type) {
         case 0:
            AssetMgr.runBegin2DownloadAsset(manager, assetKey);
            return;

         default:
            AssetMgr.fetchLocationFor(manager, assetKey);
      }
   }
}
