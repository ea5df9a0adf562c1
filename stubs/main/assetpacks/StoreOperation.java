// Stand-in for Google Play's asset-pack library: an operation on the pack state store.
package assetpacks;

import android.os.Bundle;

public final class StoreOperation {
    private final PackStateStore store;
    private final Bundle bundle;
    private final int kind;

    public StoreOperation(PackStateStore store, Bundle bundle, int kind) {
        this.store = store;
        this.bundle = bundle;
        this.kind = kind;
    }

    // Kind 1 applies a state-update bundle and answers whether it changed the pack's state.
    Object run() {
        if (kind != 1) {
            throw new IllegalArgumentException("kind " + kind);
        }
        AssetEvent state = AssetEvent.fromBundle(bundle);
        AssetEvent old = store.states.put(state.name, state);
        return old == null || old.status != state.status || old.bytesDownloaded != state.bytesDownloaded
                || old.sizeBytes != state.sizeBytes;
    }
}
