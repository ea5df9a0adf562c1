// Stand-in for Google Play's asset-pack library: hands state updates to the registered listeners.
package assetpacks;

import android.os.Handler;

import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * It only holds its collaborators and listeners; nothing here hands an update to a listener.
 */
public final class PackUpdateDispatcher {
    public final PackStateStore stateStore;
    public final Handler mainHandler;
    public final Supplier<PackServiceUpdater> serviceUpdater;
    public final List<AssetPackStateUpdateListener> listeners = new CopyOnWriteArrayList<>();

    public PackUpdateDispatcher(PackStateStore stateStore, Handler mainHandler, Supplier<PackServiceUpdater> serviceUpdater) {
        this.stateStore = stateStore;
        this.mainHandler = mainHandler;
        this.serviceUpdater = serviceUpdater;
    }
}
