// Stand-in for the legacy SCAR adapter's fullscreen (interstitial or rewarded) ad: loads for its ad unit.
package scarlegacy;

import android.content.Context;

import com.unity3d.scar.adapter.common.d_2;

import legacysignals.LegacySignalsHolder;

import scar.ScarAdListener;

import scarmodel.AdRequestInfo;

import switchtasks.SwitchTask;

public class LegacyScarFullscreenAd {
    public final String adUnitId;
    public boolean loaded;
    public String loadError;
    public ScarAdListener listener;

    public LegacyScarFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public LegacyScarFullscreenAd(Context context, AdRequestInfo request, LegacySignalsHolder signals, d_2 factory, int kind) {
        this(request.adUnitId);
    }

    // Serves no real ad: an ad unit id loads, a missing one fails; the listener, if any, hears it too.
    public void loadAd(SwitchTask callback) {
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
