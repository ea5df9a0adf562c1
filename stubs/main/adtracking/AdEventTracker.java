// Stand-in for the ad SDK's ad event tracker.
package adtracking;

public interface AdEventTracker {
}
