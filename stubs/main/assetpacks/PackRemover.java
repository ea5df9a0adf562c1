// Stand-in for Google Play's asset-pack library: removes installed packs.
package assetpacks;

import java.util.function.Supplier;

public final class PackRemover {
    public final PackFileStorage fileStorage;
    public final Supplier<PackServiceUpdater> serviceUpdater;

    public PackRemover(PackFileStorage fileStorage, Supplier<PackServiceUpdater> serviceUpdater) {
        this.fileStorage = fileStorage;
        this.serviceUpdater = serviceUpdater;
    }
}
