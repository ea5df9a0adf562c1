// Stand-in for media3's media extractor.
package androidx.media3.extractor;

public interface Extractor {
}
