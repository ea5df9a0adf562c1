// Stand-in for the Unity SCAR adapter's loader interface: rewarded, interstitial and banner loads.
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import scarmodel.AdRequestInfo;

public interface f {
    void a(Context context, AdRequestInfo adRequest, ScarRewardedAdHandler handler);

    void b(Context context, AdRequestInfo adRequest, ScarInterstitialAdHandler handler);

    void c(Context context, BannerView bannerView, AdRequestInfo adRequest, int width, int height, ScarBannerAdHandler handler);
}
