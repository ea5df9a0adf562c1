package org.cocos2dx.cpp.assetmgr;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;

import z4.b0;

public final class AssetMgrEventHandler implements AssetPackStateUpdateListener {
   public final AssetMgr manager;

   public AssetMgrEventHandler(AssetMgr manager) {
      this.manager = manager;
   }

   /**
    * Each event is forwarded with the bound manager.
    */
   public final void handle(b0 event) {
      AssetMgr.dispatchStateUpdate(manager, event);
   }

   @Override
   public void onStateUpdate(AssetPackState state) {
      handle((b0) state);
   }
}
