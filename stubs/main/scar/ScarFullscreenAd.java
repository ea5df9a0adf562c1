// Stand-in for the SCAR adapter's fullscreen (interstitial or rewarded) ad: loads for its ad unit.
package scar;

import android.content.Context;

import callbacks.CallbackDispatcher;

import com.unity3d.scar.adapter.common.d_2;

import scarmodel.AdRequestInfo;

import scarsignals.SignalsHolder;

public class ScarFullscreenAd {
    public final String adUnitId;
    public boolean loaded;
    public String loadError;
    public ScarAdListener listener;

    public ScarFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public ScarFullscreenAd(Context context, AdRequestInfo request, SignalsHolder signals, d_2 factory, int kind) {
        this(request.adUnitId);
    }

    // Serves no real ad: an ad unit id loads, a missing one fails; the listener, if any, hears it too.
    public void loadAd(CallbackDispatcher callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onAdFailedToLoad("Missing ad unit id");
            if (listener != null) {
                listener.onAdFailedToLoad("Missing ad unit id");
            }
        } else {
            callback.onAdLoaded();
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    }
}
