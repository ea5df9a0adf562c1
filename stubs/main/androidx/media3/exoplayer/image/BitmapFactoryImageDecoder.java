// Stand-in for media3's image decoder over BitmapFactory: the decoder it calls.
package androidx.media3.exoplayer.image;

import android.graphics.Bitmap;

public final class BitmapFactoryImageDecoder {
    public interface BitmapDecoder {
        Bitmap b(int length, byte[] data) throws ImageDecoderException;
    }
}
