// Stand-in for the HyBid SDK's bitmap downloader: keeps the bitmap or the error a download ends with.
package net.pubnative.lite.sdk.utils;

import android.graphics.Bitmap;

public class PNBitmapDownloader {
    public Bitmap bitmap;
    public Exception error;

    public static void a(PNBitmapDownloader downloader, Bitmap bitmap) {
        downloader.bitmap = bitmap;
    }

    public static void b(PNBitmapDownloader downloader, Exception error) {
        downloader.error = error;
    }
}
