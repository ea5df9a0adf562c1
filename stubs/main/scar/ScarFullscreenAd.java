// Stand-in for the Unity SCAR adapter's interstitial and rewarded ad (kind 0 and 1).
package scar;

import android.content.Context;

import callbacks.CallbackDispatcher;

import com.unity3d.scar.adapter.common.d_2;

import scarmodel.AdRequestInfo;

import scarsignals.SignalsHolder;

public class ScarFullscreenAd extends ScarAd {
    public ScarFullscreenAd(Context context, AdRequestInfo request, SignalsHolder signals, d_2 factory, int kind) {
        super(context, request, signals, factory, kind);
    }

    public void loadAd(CallbackDispatcher callback) {
        if (hasSignals()) {
            listener.onAdLoaded();
        }
    }
}
