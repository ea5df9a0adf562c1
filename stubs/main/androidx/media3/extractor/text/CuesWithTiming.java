// Stand-in for media3's cues with their timing in microseconds.
package androidx.media3.extractor.text;

public final class CuesWithTiming {
    public final long b;

    public CuesWithTiming(long b) {
        this.b = b;
    }
}
