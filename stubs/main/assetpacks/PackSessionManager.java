// Stand-in for Google Play's asset-pack library: reads pack states and keeps each pack's session status.
package assetpacks;

import assetpackerrors.AssetPackException;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PackSessionManager {
    public static final AtomicInteger SESSION_COUNTER = new AtomicInteger(1);
    public final PackFileStorage fileStorage;
    public final PackStateStore stateStore;
    // Each pack's last reported session id and status.
    public final Map<String, int[]> sessions = new ConcurrentHashMap<>();

    public PackSessionManager(PackFileStorage fileStorage, PackStateStore stateStore) {
        this.fileStorage = fileStorage;
        this.stateStore = stateStore;
    }

    private File source(String packName) throws AssetPackException {
        File source = fileStorage.getSourceDirectory(packName);
        if (!source.isDirectory()) {
            throw new AssetPackException("Pack " + packName + " is not available.");
        }
        return source;
    }

    // A pack under way answers its latest update; any other pack is completed (4) when installed,
    // else not installed (8).
    public AssetEvent getPackState(int sessionId, String packName) throws AssetPackException {
        long size = PackFileStorage.size(source(packName));
        AssetEvent state = stateStore.states.get(packName);
        if (state != null) {
            return state;
        }
        boolean installed = fileStorage.getPackDirectory(packName).isDirectory();
        return new AssetEvent(packName, installed ? 4 : 8, installed ? size : 0, size);
    }

    public void reportStatus(int sessionId, int status, String packName) throws AssetPackException {
        source(packName);
        sessions.put(packName, new int[] {sessionId, status});
    }
}
