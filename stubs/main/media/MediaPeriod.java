// Stand-in for a media SDK's media period: its sample queues and extractor.
package media;

import extraction.ExtractorHolder;

public class MediaPeriod {
    public SampleQueue[] sampleQueues;
    public final ExtractorHolder extractorHolder = new ExtractorHolder();
}
