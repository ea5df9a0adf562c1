// Stand-in for the media player's playlist timeline: the periods of its child timelines, in order.
package player;

import java.util.Arrays;

public class CombinedTimeline extends Timeline {
    public final Timeline[] timelines;

    public CombinedTimeline(Timeline... timelines) {
        super(Arrays.stream(timelines).flatMap(t -> Arrays.stream(t.periods)).toArray(Period[]::new));
        this.timelines = timelines;
    }
}
