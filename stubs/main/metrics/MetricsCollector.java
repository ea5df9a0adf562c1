// Stand-in for the player's media-metrics listener: keeps the events it reports, in order.
package metrics;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Events are only kept here; the real listener reports each one to a PlaybackSession.
 */
public class MetricsCollector {
    public final List<Object> reported = new ArrayList<>();

    public static void reportNetworkEvent(MetricsCollector collector, NetworkEvent event) {
        collector.reported.add(event);
    }

    public static void reportPlaybackMetrics(MetricsCollector collector, PlaybackMetrics metrics) {
        collector.reported.add(metrics);
    }

    public static void reportTrackChange(MetricsCollector collector, TrackChangeEvent event) {
        collector.reported.add(event);
    }
}
