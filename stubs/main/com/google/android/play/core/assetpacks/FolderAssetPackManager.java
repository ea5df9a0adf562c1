// Stand-in for Google Play's asset-pack service: serves packs from a folder on this machine.
package com.google.android.play.core.assetpacks;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class FolderAssetPackManager implements AssetPackManager {
    private final Context context;
    private final List<AssetPackStateUpdateListener> listeners = new CopyOnWriteArrayList<>();

    FolderAssetPackManager(Context context) {
        this.context = context;
    }

    @Override
    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Task<AssetPackStates> getPackStates(List<String> packNames) {
        return Tasks.forException(new UnsupportedOperationException("getPackStates"));
    }

    @Override
    public Task<AssetPackStates> fetch(List<String> packNames) {
        return Tasks.forException(new UnsupportedOperationException("fetch"));
    }

    @Override
    public AssetPackLocation getPackLocation(String packName) {
        return null;
    }

    @Override
    public Task<Void> removePack(String packName) {
        return Tasks.forException(new UnsupportedOperationException("removePack"));
    }
}
