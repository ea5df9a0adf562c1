/*
 * Adapts the Play asset pack state listener so each state update is forwarded, with the stored
 * manager, to AssetMgr.dispatchStateUpdate.
 */
package org.cocos2dx.cpp.assetmgr;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;

public final class AssetMgrEventHandler implements AssetPackStateUpdateListener {
   public final AssetMgr manager;

   public AssetMgrEventHandler(AssetMgr manager) {
      this.manager = manager;
   }

   /**
    * Can also be called directly, bypassing the listener callback.
    */
   public final void handle(AssetPackState event) {
      AssetMgr.dispatchStateUpdate(manager, event);
   }

   @Override
   public void onStateUpdate(AssetPackState state) {
      handle(state);
   }
}
