// Stand-in for the Unity SCAR adapter's legacy banner load listener.
package scarlegacy;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import scar.ScarRewardedListener;

public class LegacyScarBannerListener extends ScarRewardedListener {
    public LegacyScarBannerListener(ScarBannerAdHandler handler, LegacyScarBannerAd ad) {
        super(handler, ad);
    }
}
