/*
 * Runs one static asset call chosen by type: 0 and 1 start task monitoring on target, and any
 * other value reports a pack failure.
 */
package org.cocos2dx.cpp.assetmgr;

public final class AssetDispatchRunnable implements Runnable {
   public final int type;
   public final Object target;

   public AssetDispatchRunnable(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (type) {
         case 0:
            AssetInCloud.monitorTasksBridge((AssetInCloud) target);
            return;
         case 1:
            AssetMgr.runMonitorCacheTasks((AssetMgr) target);
            return;
         default:
            // Target must be a String here or the cast throws.
            AssetMgr.reportAssetPackFailure((String) target);
      }
   }
}
