// Stand-in for the Unity SCAR adapter's rewarded load listener: tells the Unity handler.
package scar;

import com.unity3d.services.ads.gmascar.handlers.ScarAdHandler;

public class ScarRewardedListener implements ScarAdListener {
    public final ScarAdHandler handler;

    public ScarRewardedListener(ScarAdHandler handler, Object ad) {
        this.handler = handler;
    }

    @Override
    public void onAdLoaded() {
        handler.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(String error) {
        handler.onAdFailedToLoad(error);
    }
}
