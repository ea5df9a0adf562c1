// Stand-in for the Unity SCAR adapter's legacy banner ad.
package scarlegacy;

import android.content.Context;

import com.unity3d.scar.adapter.common.d_2;

import legacysignals.LegacySignalsHolder;

import scar.ScarBannerAd;

import scarmodel.AdRequestInfo;

public class LegacyScarBannerAd extends ScarBannerAd {
    public LegacyScarBannerAd(Context context, AdRequestInfo request, LegacySignalsHolder signals, d_2 factory, int kind) {
        super(context, request, signals, factory, kind);
    }
}
