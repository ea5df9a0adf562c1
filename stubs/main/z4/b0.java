// Stand-in for Google Play's asset-pack library: its concrete pack state.
package z4;

import com.google.android.play.core.assetpacks.AssetPackState;

public abstract class b0 extends AssetPackState {
}
