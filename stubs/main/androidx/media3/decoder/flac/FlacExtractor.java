// Stand-in for media3's FLAC extension extractor.
package androidx.media3.decoder.flac;

import androidx.media3.extractor.Extractor;

public final class FlacExtractor implements Extractor {
    public FlacExtractor(int flags) {
    }
}
