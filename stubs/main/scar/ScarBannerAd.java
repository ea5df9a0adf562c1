// Stand-in for the Unity SCAR adapter's banner ad: puts its ad view, sized, in the banner view.
package scar;

import android.content.Context;
import android.view.ViewGroup;

import callbacks.CallbackDispatcher;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.services.banners.BannerView;

import scarmodel.AdRequestInfo;

import scarsignals.SignalsHolder;

public class ScarBannerAd extends ScarAd {
    public BannerView bannerView;
    public int width, height;
    public AdView adView;

    public ScarBannerAd(Context context, AdRequestInfo request, SignalsHolder signals, d_2 factory, int kind) {
        super(context, request, signals, factory, kind);
    }

    public void loadAd(CallbackDispatcher callback) {
        if (hasSignals()) {
            bannerView.addView(adView, new ViewGroup.LayoutParams(width, height));
            listener.onAdLoaded();
        }
    }
}
