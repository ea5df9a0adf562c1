// Stand-in for Google Play's asset-pack library: receives state updates and passes them to its notifier.
package assetpacks;

import java.util.function.Supplier;

public final class PackStateReceiver {
    public final PackStateStore stateStore;
    public final PackStateNotifier notifier;
    public final Supplier<PackServiceUpdater> serviceUpdater;

    public PackStateReceiver(PackStateStore stateStore, PackStateNotifier notifier, Supplier<PackServiceUpdater> serviceUpdater) {
        this.stateStore = stateStore;
        this.notifier = notifier;
        this.serviceUpdater = serviceUpdater;
    }
}
