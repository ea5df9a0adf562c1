// Stand-in for media3's subtitle built from cues with timing.
package androidx.media3.extractor.text;

import h5.TimingDecoder;

public final class CuesWithTimingSubtitle {
    public static final TimingDecoder d = new TimingDecoder();
}
