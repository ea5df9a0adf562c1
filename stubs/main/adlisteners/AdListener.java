// Stand-in for the ad SDK's ad listener.
package adlisteners;

public interface AdListener {
    void onAdExpired();

    void onAdLoadFailed(String error);
}
