// Stand-in for media3's image decoder failure.
package androidx.media3.exoplayer.image;

public class ImageDecoderException extends Exception {
    public ImageDecoderException(String message, Throwable cause) {
        super(message, cause);
    }

    public ImageDecoderException(Throwable cause) {
        super(cause);
    }
}
