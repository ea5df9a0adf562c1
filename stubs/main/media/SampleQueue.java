// Stand-in for a media SDK's sample queue: its samples, DRM session and format.
package media;

import callbacks.CallbackDispatcher;

import java.util.ArrayList;
import java.util.List;

public class SampleQueue {
    public final List<Object> samples = new ArrayList<>();
    public CallbackDispatcher session;
    public Object eventDispatcher, format, upstreamFormat;

    public void reset(boolean resetUpstreamFormat) {
        samples.clear();
        if (resetUpstreamFormat) {
            upstreamFormat = null;
        }
    }
}
