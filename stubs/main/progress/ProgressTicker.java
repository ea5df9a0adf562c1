// Stand-in for an ad SDK's playback progress ticker.
package progress;

import android.view.View;

import player.PlayerCallbacks;

public class ProgressTicker {
    public PlayerCallbacks callbacks;
    public long elapsedMs, durationMs;
    public View view;
}
