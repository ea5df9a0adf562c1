// Stand-in for Google Play's asset-pack library: the latest state of each pack under way.
package assetpacks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PackStateStore {
    public final Map<String, AssetEvent> states = new ConcurrentHashMap<>();

    public synchronized Object execute(StoreOperation operation) {
        return operation.run();
    }
}
