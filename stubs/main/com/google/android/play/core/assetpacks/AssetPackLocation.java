// Stand-in for Google Play's asset-pack library: where a completed pack's assets are.
package com.google.android.play.core.assetpacks;

public abstract class AssetPackLocation {
    public abstract String assetsPath();
}
