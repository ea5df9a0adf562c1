// Stand-in for Google Play's asset-pack library: the asset-pack service's client.
package com.google.android.play.core.assetpacks;

import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Play's asset-pack manager also declares cancel and getPackLocations; this one omits them.
 */
public interface AssetPackManager {
    void registerListener(AssetPackStateUpdateListener listener);

    void unregisterListener(AssetPackStateUpdateListener listener);

    Task<AssetPackStates> getPackStates(List<String> packNames);

    Task<AssetPackStates> fetch(List<String> packNames);

    AssetPackLocation getPackLocation(String packName);

    Task<Void> removePack(String packName);
}
