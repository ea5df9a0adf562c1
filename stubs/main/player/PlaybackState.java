// Stand-in for the media player's playback info: timeline, playing period and positions.
package player;

public class PlaybackState {
    public static class PeriodId {
        public final Object uid;
        public final int adGroupIndex;

        public PeriodId(Object uid, int adGroupIndex) {
            this.uid = uid;
            this.adGroupIndex = adGroupIndex;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }
    }

    public final Timeline timeline;
    public final PeriodId periodId;
    public final long startPositionUs;
    public final long positionUs;

    public PlaybackState(Timeline timeline, PeriodId periodId, long startPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.positionUs = positionUs;
    }
}
