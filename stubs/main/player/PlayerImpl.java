// Stand-in for the media player: its state, renderer messages and queued listener events.
package player;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PlayerImpl {
    public static class Listeners {
        public final List<Map.Entry<Integer, Object>> queued = new ArrayList<>();

        public void queueEvent(int eventId, Object event) {
            queued.add(new AbstractMap.SimpleEntry<>(eventId, event));
        }
    }

    private final Thread thread = Thread.currentThread();
    public final Listeners listeners = new Listeners();
    /** Each message as [track type, message type, payload]. */
    public final List<List<Object>> messages = new ArrayList<>();
    public final List<Object> sourceHolders = new ArrayList<>();
    public final Timeline.Period scratchPeriod = new Timeline.Period(null, 0);
    public PlaybackState playbackState;
    public int pendingAcks;
    public int discontinuityReason;
    public boolean discontinuityPending;
    public int maskedIndex;
    public long maskedPositionMs;
    /** What the last applied state reported: a position discontinuity, its reason and position. */
    public boolean reportedDiscontinuity;
    public int reportedReason;
    public long reportedPositionUs;

    public PlayerImpl(PlaybackState playbackState) {
        this.playbackState = playbackState;
    }

    public void checkThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Player accessed on the wrong thread");
        }
    }

    /**
     * Only recorded here; the real player sends the message to its renderers of that track type.
     */
    public void sendMessage(int trackType, int messageType, Object payload) {
        messages.add(Arrays.asList(trackType, messageType, payload));
    }

    /**
     * Ignores timelineChangeReason, ignoredMediaItemIndex and repeat and queues no listener
     * events, unlike the real player, which tells listeners of changes.
     */
    public void applyPlaybackState(PlaybackState state, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionUs, int ignoredMediaItemIndex, boolean repeat) {
        playbackState = state;
        reportedDiscontinuity = positionDiscontinuity;
        reportedReason = discontinuityReason;
        reportedPositionUs = discontinuityPositionUs;
    }
}
