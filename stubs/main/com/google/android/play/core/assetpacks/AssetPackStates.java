// Stand-in for Google Play's asset-pack library: the states of the packs asked for.
package com.google.android.play.core.assetpacks;

import java.util.Map;

public abstract class AssetPackStates {
    public abstract Map<String, AssetPackState> packStates();
}
