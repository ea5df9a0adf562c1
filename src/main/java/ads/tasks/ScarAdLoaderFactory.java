/*
 * Builds SCAR ad loaders for rewarded, interstitial and banner requests and passes each one to
 * f1.B inside a runnable that starts its load. The mode chosen at construction decides between two
 * families: mode 0 uses the current ScarFullscreenAd and ScarBannerAd classes, and any other value
 * uses the legacy ones. Each method creates the ad from the context, request, adapterData and
 * adapterFactory, wraps the caller's handler in a matching listener, and fixes the runnable kind
 * that run() will use to call loadAd.
 */
package ads.tasks;

import android.content.Context;

import bannerloading.BannerLoader;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.f;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import io.bidmachine.f1;

import java.util.concurrent.ConcurrentHashMap;

import legacysignals.LegacySignalsHolder;

import scar.ScarBannerAd;
import scar.ScarBannerListener;
import scar.ScarFullscreenAd;
import scar.ScarInterstitialListener;
import scar.ScarRewardedListener;

import scarlegacy.LegacyScarBannerAd;
import scarlegacy.LegacyScarBannerListener;
import scarlegacy.LegacyScarFullscreenAd;
import scarlegacy.LegacyScarInterstitialListener;
import scarlegacy.LegacyScarRewardedListener;

import scarmodel.AdRequestInfo;
import scarmodel.InterstitialLoader;

import scarsignals.SignalsHolder;

public final class ScarAdLoaderFactory implements f {
    /**
     * Cast to SignalsHolder in mode 0 and to LegacySignalsHolder otherwise, so it must hold the
     * type that matches mode before any of the three methods is called.
     */
    public Object adapterData;
    public BannerLoader bannerLoader;
    public final d_2 adapterFactory;
    public InterstitialLoader interstitialLoader;
    public final ConcurrentHashMap cache;
    /**
     * 0 selects the current ad classes; every other value selects the legacy ones.
     */
    public final int mode;

    public ScarAdLoaderFactory(d_2 adapterFactory, int mode) {
        this.mode = mode;
        this.cache = new ConcurrentHashMap();
        this.adapterFactory = adapterFactory;
    }

    @Override
    public final void a(Context context, AdRequestInfo adRequest, ScarRewardedAdHandler scarRewardedAdHandler) {
        // Rewarded request: the full-screen ad is built with final argument 1, where the
        // interstitial path in b uses 0.
        switch (this.mode) {
            default:
                LegacyScarFullscreenAd legacyAd = new LegacyScarFullscreenAd(context, adRequest, (LegacySignalsHolder) this.adapterData, this.adapterFactory, 1);
                legacyAd.listener = new LegacyScarRewardedListener(scarRewardedAdHandler, legacyAd);
                // Four-argument constructor, so first is this factory, second the ad and third the
                // request; DispatchRunnable kind 9 calls loadAd on the legacy ad, and kind 1 below
                // does the same for the current ad.
                f1.B(new DispatchRunnable(this, legacyAd, adRequest, 9));
                return;
            case 0:
                ScarFullscreenAd fullscreenAd = new ScarFullscreenAd(context, adRequest, (SignalsHolder) this.adapterData, this.adapterFactory, 1);
                fullscreenAd.listener = new ScarRewardedListener(scarRewardedAdHandler, fullscreenAd);
                f1.B(new DispatchRunnable(this, fullscreenAd, adRequest, 1));
                return;
        }
    }

    @Override
    public final void b(Context context, AdRequestInfo adRequest, ScarInterstitialAdHandler interstitialAdHandler) {
        // Interstitial request: DispatchRunnable kinds 8 (legacy) and 0 (current) start the load.
        switch (this.mode) {
            default:
                LegacyScarFullscreenAd legacyAd = new LegacyScarFullscreenAd(context, adRequest, (LegacySignalsHolder) this.adapterData, this.adapterFactory, 0);
                legacyAd.listener = new LegacyScarInterstitialListener(interstitialAdHandler, legacyAd);
                f1.B(new DispatchRunnable(this, legacyAd, adRequest, 8));
                return;
            case 0:
                ScarFullscreenAd fullscreenAd = new ScarFullscreenAd(context, adRequest, (SignalsHolder) this.adapterData, this.adapterFactory, 0);
                fullscreenAd.listener = new ScarInterstitialListener(interstitialAdHandler, fullscreenAd);
                f1.B(new DispatchRunnable(this, fullscreenAd, adRequest, 0));
                return;
        }
    }

    @Override
    public final void c(Context context, BannerView bannerView, AdRequestInfo adRequest, int width, int height, ScarBannerAdHandler scarBannerAdHandler) {
        // Banner request: the loader gets the banner view, size and a new AdView before its
        // listener is attached.
        switch (this.mode) {
            default:
                LegacyScarBannerAd bannerAdLoader = new LegacyScarBannerAd(context, adRequest, (LegacySignalsHolder) this.adapterData, this.adapterFactory, 1);
                bannerAdLoader.bannerView = bannerView;
                bannerAdLoader.width = width;
                bannerAdLoader.height = height;
                bannerAdLoader.adView = new AdView(context);
                bannerAdLoader.listener = new LegacyScarBannerListener(scarBannerAdHandler, bannerAdLoader);
                // ActionRunnable kind 22 calls loadAd(null) on the legacy banner; kind 0 below
                // does the same for the current one.
                f1.B(new ActionRunnable(bannerAdLoader, 22));
                return;
            case 0:
                ScarBannerAd bannerAd = new ScarBannerAd(context, adRequest, (SignalsHolder) this.adapterData, this.adapterFactory, 0);
                bannerAd.bannerView = bannerView;
                bannerAd.width = width;
                bannerAd.height = height;
                bannerAd.adView = new AdView(context);
                bannerAd.listener = new ScarBannerListener(scarBannerAdHandler, bannerAd);
                f1.B(new ActionRunnable(bannerAd, 0));
        }
    }
}
