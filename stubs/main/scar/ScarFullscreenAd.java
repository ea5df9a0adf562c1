// Stand-in for the SCAR adapter's fullscreen (interstitial or rewarded) ad: loads for its ad unit.
package scar;

import callbacks.CallbackDispatcher;

public class ScarFullscreenAd {
    public final String adUnitId;
    public boolean loaded;
    public String loadError;

    public ScarFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Serves no real ad: an ad unit id loads, a missing one fails.
    public void loadAd(CallbackDispatcher callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onAdFailedToLoad("Missing ad unit id");
        } else {
            callback.onAdLoaded();
        }
    }
}
