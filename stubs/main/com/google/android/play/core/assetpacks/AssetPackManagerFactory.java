// Stand-in for Google Play's asset-pack library: hands out the app's one asset-pack manager.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class AssetPackManagerFactory {
    private static AssetPackManager instance;

    private AssetPackManagerFactory() {
    }

    public static synchronized AssetPackManager getInstance(Context context) {
        if (instance == null) {
            instance = new FolderAssetPackManager(context.getApplicationContext());
        }
        return instance;
    }
}
