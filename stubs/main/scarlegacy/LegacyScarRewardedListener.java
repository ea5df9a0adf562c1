// Stand-in for the Unity SCAR adapter's legacy rewarded load listener.
package scarlegacy;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scar.ScarRewardedListener;

public class LegacyScarRewardedListener extends ScarRewardedListener {
    public LegacyScarRewardedListener(ScarRewardedAdHandler handler, LegacyScarFullscreenAd ad) {
        super(handler, ad);
    }
}
