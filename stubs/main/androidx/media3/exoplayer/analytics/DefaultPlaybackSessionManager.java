// Stand-in for media3's playback session manager: the random source of its session ids.
package androidx.media3.exoplayer.analytics;

import java.util.Random;

public final class DefaultPlaybackSessionManager {
    public static final Random i = new Random();
}
