// Stand-in for Google Play's asset-pack library: the states of the packs asked for and their total size.
package assetpacks;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStates;

import java.util.Map;

public final class PackStatesResult extends AssetPackStates {
    public final long totalBytes;
    private final Map<String, AssetPackState> states;

    public PackStatesResult(long totalBytes, Map<String, AssetPackState> states) {
        this.totalBytes = totalBytes;
        this.states = states;
    }

    @Override
    public Map<String, AssetPackState> packStates() {
        return states;
    }
}
