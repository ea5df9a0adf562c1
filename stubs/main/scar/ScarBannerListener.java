// Stand-in for the Unity SCAR adapter's banner load listener: tells the Unity handler.
package scar;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public class ScarBannerListener extends ScarRewardedListener {
    public ScarBannerListener(ScarBannerAdHandler handler, ScarBannerAd ad) {
        super(handler, ad);
    }
}
