// Stand-in for an ad SDK's Open Measurement session: reports ad errors to it.
package measurement;

import adconfig.AdError;

import adtracking.AdEventTracker;

import android.util.Log;

import com.iab.omid.library.appodeal.adsession.AdSession;
import com.iab.omid.library.appodeal.adsession.ErrorType;

public class OmidSession implements AdEventTracker {
    public static final String TAG = "OmidSession";
    public AdSession adSession;

    public OmidSession(AdSession adSession) {
        this.adSession = adSession;
    }

    public static void logEvent(String event) {
        Log.d(TAG, event);
    }

    public void onAdError(AdError error) {
        if (adSession != null) {
            adSession.error(ErrorType.GENERIC, String.valueOf(error));
        }
    }
}
