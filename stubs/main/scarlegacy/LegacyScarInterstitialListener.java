// Stand-in for the Unity SCAR adapter's legacy interstitial load listener.
package scarlegacy;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import scar.ScarRewardedListener;

public class LegacyScarInterstitialListener extends ScarRewardedListener {
    public LegacyScarInterstitialListener(ScarInterstitialAdHandler handler, LegacyScarFullscreenAd ad) {
        super(handler, ad);
    }
}
