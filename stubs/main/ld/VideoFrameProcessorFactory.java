// Stand-in for a renamed video frame processor factory.
package ld;

public interface VideoFrameProcessorFactory {
}
