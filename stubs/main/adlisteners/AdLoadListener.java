// Stand-in for the ad SDK's load listener.
package adlisteners;

public interface AdLoadListener extends AdListener {
}
