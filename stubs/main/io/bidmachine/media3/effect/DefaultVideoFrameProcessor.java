// Stand-in for the ad SDK's bundled media effect module: its default frame processor factory.
package io.bidmachine.media3.effect;

import ld.VideoFrameProcessorFactory;

public final class DefaultVideoFrameProcessor {
    public static final class Factory implements VideoFrameProcessorFactory {
        public static final class Builder {
            public Factory build() {
                return new Factory();
            }
        }
    }
}
