// Stand-in for the ad SDK's logger.
package support;

import android.util.Log;

public final class Logger {
    public static final String TAG = "AdsLogger";

    private Logger() {
    }

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }

    public static void logThrowable(Throwable throwable) {
        Log.w(TAG, String.valueOf(throwable), throwable);
    }
}
