// Stand-in for an ad SDK's Open Measurement tracker: its session, event objects and log.
package omid;

import android.util.Log;

import com.iab.omid.library.appodeal.adsession.AdSession;

public class OmidAdTracker {
    public static final String TAG = "OmidAdTracker";
    public AdSession adSession;
    public Object adEvents;
    public Object mediaEvents;
    private final long destroyDelay;

    public OmidAdTracker(AdSession adSession, long destroyDelay) {
        this.adSession = adSession;
        this.destroyDelay = destroyDelay;
    }

    public void logEvent(String event) {
        Log.d(TAG, event);
    }

    public long getDestroyDelay() {
        return destroyDelay;
    }
}
