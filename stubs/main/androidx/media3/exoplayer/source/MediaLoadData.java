// Stand-in for media3's description of the data a load brings.
package androidx.media3.exoplayer.source;

public final class MediaLoadData {
}
