// Stand-in for Google Play's asset-pack library: a pack state as its state updates carry it.
package assetpacks;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

public final class AssetEvent extends AssetPackState {
    public final String name;
    public final int status;
    public final long bytesDownloaded;
    public final long sizeBytes;

    public AssetEvent(String name, int status, long bytesDownloaded, long sizeBytes) {
        this.name = name;
        this.status = status;
        this.bytesDownloaded = bytesDownloaded;
        this.sizeBytes = sizeBytes;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    @Override
    public long totalBytesToDownload() {
        return sizeBytes;
    }

    /**
     * Keys missing from the bundle are not checked: they give a null name and zero status and byte
     * counts.
     */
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
