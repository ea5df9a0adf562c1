// Stand-in for an ad SDK's video player: its close control, completion and auto-close settings.
package player;

import java.util.concurrent.atomic.AtomicBoolean;

import progress.CloseButtonControl;

public class PlayerView {
    public static class State {
        public final AtomicBoolean completed = new AtomicBoolean();
    }

    public final State playbackState = new State();
    public CloseButtonControl closeControl;
    public boolean autoClose, closed, released;
    public float closeDelay;

    public void close() {
        closed = true;
    }

    public void release() {
        released = true;
    }
}
