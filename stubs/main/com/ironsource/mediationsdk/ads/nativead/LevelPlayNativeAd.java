// Stand-in for the ironSource SDK's native ad: hands a load error to its listener.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    public interface Listener {
        void onAdLoadFailed(LevelPlayNativeAd ad, IronSourceError error);
    }

    public final Listener listener;

    public LevelPlayNativeAd(Listener listener) {
        this.listener = listener;
    }

    public static void e(LevelPlayNativeAd ad, IronSourceError error) {
        ad.listener.onAdLoadFailed(ad, error);
    }
}
