// Stand-in for the Unity SCAR adapter's load listener.
package scar;

public interface ScarAdListener {
    void onAdLoaded();

    void onAdFailedToLoad(String error);
}
