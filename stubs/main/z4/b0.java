// Stand-in for Google Play's asset-pack library: its pack state; assetpacks.AssetEvent is its one concrete form.
package z4;

import com.google.android.play.core.assetpacks.AssetPackState;

public abstract class b0 extends AssetPackState {
    public final String name;
    public final int status;
    public final long bytesDownloaded;
    public final long sizeBytes;

    protected b0(String name, int status, long bytesDownloaded, long sizeBytes) {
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
}
