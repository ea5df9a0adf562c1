// Stand-in for media3's ID3 decoder: the predicate that picks the frames to decode.
package androidx.media3.extractor.metadata.id3;

public final class Id3Decoder {
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
