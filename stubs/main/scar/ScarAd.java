// Stand-in for the Unity SCAR adapter's ad: it loads when its placement has signals and serves no ad.
package scar;

import android.content.Context;

import com.unity3d.scar.adapter.common.d_2;

import scarmodel.AdRequestInfo;

import scarsignals.SignalsHolder;

public class ScarAd {
    public final Context context;
    public final AdRequestInfo request;
    public final SignalsHolder signals;
    public final d_2 factory;
    public final int kind;
    public ScarAdListener listener;

    public ScarAd(Context context, AdRequestInfo request, SignalsHolder signals, d_2 factory, int kind) {
        this.context = context;
        this.request = request;
        this.signals = signals;
        this.factory = factory;
        this.kind = kind;
    }

    // Tells the listener of a failure and returns false when the placement has no signals.
    protected boolean hasSignals() {
        if (signals.signals.get(request.placementId) != null) {
            return true;
        }
        listener.onAdFailedToLoad(0, "No signals for placement " + request.placementId);
        return false;
    }
}
