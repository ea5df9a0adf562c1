// Stand-in for an ad SDK's logger: writes to the Android log.
package support;

import android.util.Log;

public class Logger {
    public static void logMessage(String message) {
        Log.d("Logger", message);
    }

    public static void logThrowable(Throwable throwable) {
        Log.w("Logger", throwable);
    }
}
