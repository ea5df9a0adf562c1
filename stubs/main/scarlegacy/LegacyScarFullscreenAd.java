// Stand-in for the legacy SCAR adapter's fullscreen (interstitial or rewarded) ad: loads for its ad unit.
package scarlegacy;

import switchtasks.SwitchTask;

public class LegacyScarFullscreenAd {
    public final String adUnitId;
    public boolean loaded;
    public String loadError;

    public LegacyScarFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Serves no real ad: an ad unit id loads, a missing one fails.
    public void loadAd(SwitchTask callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onAdFailedToLoad("Missing ad unit id");
        } else {
            callback.onAdLoaded();
        }
    }
}
