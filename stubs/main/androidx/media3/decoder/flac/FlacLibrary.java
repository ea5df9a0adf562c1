// Stand-in for media3's FLAC extension library: this extractor needs no native code, so it is available.
package androidx.media3.decoder.flac;

public final class FlacLibrary {
    public static boolean isAvailable() {
        return true;
    }
}
