// Stand-in for media3's bitmap helper: decodes the first length bytes with the platform decoder.
package androidx.media3.datasource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.media3.common.ParserException;

import java.io.IOException;

public final class BitmapUtil {
    public static Bitmap a(int length, byte[] data) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        if (bitmap == null) {
            throw new ParserException("Could not decode image data");
        }
        return bitmap;
    }
}
