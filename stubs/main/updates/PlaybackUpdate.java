// Stand-in for the media player's playback-info update: its acks, discontinuity and new state.
package updates;

public class PlaybackUpdate {
    public final int acks;
    public final boolean discontinuity;
    public final int reason;
    public final Object state;

    public PlaybackUpdate(int acks, boolean discontinuity, int reason, Object state) {
        this.acks = acks;
        this.discontinuity = discontinuity;
        this.reason = reason;
        this.state = state;
    }
}
