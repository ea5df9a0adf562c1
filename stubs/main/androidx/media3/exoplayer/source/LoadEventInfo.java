// Stand-in for media3's description of a load.
package androidx.media3.exoplayer.source;

public final class LoadEventInfo {
}
