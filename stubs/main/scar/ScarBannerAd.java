// Stand-in for the SCAR adapter's banner ad: for an ad unit, puts its ad view, sized, in the banner view.
package scar;

import android.content.Context;
import android.view.ViewGroup;

import callbacks.CallbackDispatcher;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.services.banners.BannerView;

import scarmodel.AdRequestInfo;

import scarsignals.SignalsHolder;

public class ScarBannerAd {
    public final String adUnitId;
    public BannerView bannerView;
    public int width, height;
    public AdView adView;
    public ScarAdListener listener;

    public ScarBannerAd(Context context, AdRequestInfo request, SignalsHolder signals, d_2 factory, int kind) {
        this.adUnitId = request.adUnitId;
    }

    // Serves no real ad: an ad unit id loads, a missing one fails.
    public void loadAd(CallbackDispatcher callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdFailedToLoad("Missing ad unit id");
        } else {
            bannerView.addView(adView, new ViewGroup.LayoutParams(width, height));
            listener.onAdLoaded();
        }
    }
}
