package org.cocos2dx.cpp.assetmgr;

import z4.b0;

public final class AssetMgrEventHandler {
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
}
