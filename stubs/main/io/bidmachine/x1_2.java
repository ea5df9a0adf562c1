// Stand-in for BidMachine's init task: its event tracker and its work.
package io.bidmachine;

import java.util.EnumMap;
import java.util.Map;

public class x1_2 {
    public static class Tracker {
        public final Map<TrackEventType, Long> started = new EnumMap<>(TrackEventType.class);

        public void eventStart(TrackEventType type, Object params) {
            started.put(type, System.currentTimeMillis());
        }
    }

    public final Tracker c = new Tracker();
    public final Runnable work;

    public x1_2(Runnable work) {
        this.work = work;
    }
}
