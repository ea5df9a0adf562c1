// Stand-in for Google Play's asset-pack library: a pack state as its state updates carry it.
package assetpacks;

import android.os.Bundle;

import z4.b0;

public final class AssetEvent extends b0 {
    public AssetEvent(String name, int status, long bytesDownloaded, long sizeBytes) {
        super(name, status, bytesDownloaded, sizeBytes);
    }

    public static AssetEvent fromBundle(Bundle bundle) {
        return new AssetEvent(bundle.getString("name"), bundle.getInt("status"),
                bundle.getLong("bytes_downloaded"), bundle.getLong("total_bytes_to_download"));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("status", status);
        bundle.putLong("bytes_downloaded", bytesDownloaded);
        bundle.putLong("total_bytes_to_download", sizeBytes);
        return bundle;
    }
}
