// Stand-in for Google Play's asset-pack library: keeps the service in step with the client's packs.
package assetpacks;

public interface PackServiceUpdater {
    void refresh();

    void onPackRemoved(String packName);
}
