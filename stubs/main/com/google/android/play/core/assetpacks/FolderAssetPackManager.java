// Stand-in for Google Play's asset-pack service: serves packs from the folder that the system property assetpacks.dir names.
package com.google.android.play.core.assetpacks;

import ads.tasks.DispatchRunnable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import assetpackerrors.AssetPackException;

import assetpacks.AssetEvent;
import assetpacks.PackFileStorage;
import assetpacks.PackRemover;
import assetpacks.PackServiceUpdater;
import assetpacks.PackSessionManager;
import assetpacks.PackStateStore;
import assetpacks.PackStatesResult;
import assetpacks.PackUpdateDispatcher;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One subfolder of the served folder is one pack. fetch "downloads" a pack by copying it into the
 * app's files under assetpacks/, sending downloading (2) states with the bytes copied so far, then
 * completed (4). getPackStates, removePack and the state updates go through DispatchRunnable kinds
 * 12, 13 and 10.
 */
final class FolderAssetPackManager implements AssetPackManager, PackServiceUpdater {
    private final PackStateStore store = new PackStateStore();
    private final PackFileStorage storage;
    private final PackSessionManager sessions;
    private final PackUpdateDispatcher dispatcher;
    private final PackRemover remover;

    FolderAssetPackManager(Context context) {
        storage = new PackFileStorage(new File(System.getProperty("assetpacks.dir", "assetpacks")),
                new File(context.getFilesDir(), "assetpacks"));
        sessions = new PackSessionManager(storage, store);
        dispatcher = new PackUpdateDispatcher(store, new Handler(Looper.getMainLooper()), () -> this);
        remover = new PackRemover(storage, () -> this);
    }

    @Override
    public void registerListener(AssetPackStateUpdateListener listener) {
        dispatcher.listeners.add(listener);
    }

    @Override
    public void unregisterListener(AssetPackStateUpdateListener listener) {
        dispatcher.listeners.remove(listener);
    }

    @Override
    public Task<AssetPackStates> getPackStates(List<String> packNames) {
        TaskCompletionSource<AssetPackStates> result = new TaskCompletionSource<>();
        new DispatchRunnable(result, sessions, new ArrayList<>(packNames), 12).run();
        return result.getTask();
    }

    /**
     * Unlike Play's fetch, which only starts downloads and reports their progress to listeners
     * later, this copies every pack on the calling thread before returning. It stops at the first
     * missing or failing pack and leaves the packs copied before it in place. Its states go from
     * downloading (2) straight to completed (4), with no transferring (3) state.
     */
    @Override
    public Task<AssetPackStates> fetch(List<String> packNames) {
        TaskCompletionSource<AssetPackStates> result = new TaskCompletionSource<>();
        Map<String, AssetPackState> states = new HashMap<>();
        long totalBytes = 0;
        for (String packName : packNames) {
            File source = storage.getSourceDirectory(packName);
            if (!source.isDirectory()) {
                result.setException(new AssetPackException("Pack " + packName + " is not available."));
                return result.getTask();
            }
            long size = PackFileStorage.size(source);
            long[] copied = {0};
            try {
                copy(packName, source, storage.getPackDirectory(packName), copied, size);
            } catch (IOException e) {
                PackFileStorage.deleteRecursively(storage.getPackDirectory(packName));
                update(packName, 5, copied[0], size);
                result.setException(e);
                return result.getTask();
            }
            states.put(packName, update(packName, 4, size, size));
            totalBytes += size;
        }
        result.setResult(new PackStatesResult(totalBytes, states));
        return result.getTask();
    }

    private void copy(String packName, File from, File to, long[] copied, long size) throws IOException {
        File[] children = from.listFiles();
        if (children == null) {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // An empty file moves nothing, so a downloading state always has bytes to total.
            if (from.length() > 0) {
                copied[0] += from.length();
                update(packName, 2, copied[0], size);
            }
            return;
        }
        if (!to.isDirectory() && !to.mkdirs()) {
            throw new IOException("Cannot create " + to);
        }
        for (File child : children) {
            copy(packName, child, new File(to, child.getName()), copied, size);
        }
    }

    private AssetEvent update(String packName, int status, long bytesDownloaded, long size) {
        AssetEvent state = new AssetEvent(packName, status, bytesDownloaded, size);
        new DispatchRunnable(state, dispatcher, state.toBundle(), 10).run();
        return state;
    }

    // A pack is located once it is installed and no update for it is under way.
    @Override
    public AssetPackLocation getPackLocation(String packName) {
        File folder = storage.getPackDirectory(packName);
        if (store.states.containsKey(packName) || !folder.isDirectory()) {
            return null;
        }
        return new AssetPackLocation() {
            @Override
            public String assetsPath() {
                return folder.getPath();
            }
        };
    }

    @Override
    public Task<Void> removePack(String packName) {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        new DispatchRunnable(result, remover, packName, 13).run();
        return result.getTask();
    }

    // Finished states leave the store, so the installed folder answers for them again.
    @Override
    public void refresh() {
        store.states.values().removeIf(state -> state.status >= 4);
    }

    @Override
    public void onPackRemoved(String packName) {
        store.states.remove(packName);
    }
}
