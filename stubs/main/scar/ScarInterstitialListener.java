// Stand-in for the Unity SCAR adapter's interstitial load listener: tells the Unity handler.
package scar;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class ScarInterstitialListener extends ScarRewardedListener {
    public ScarInterstitialListener(ScarInterstitialAdHandler handler, ScarFullscreenAd ad) {
        super(handler, ad);
    }
}
