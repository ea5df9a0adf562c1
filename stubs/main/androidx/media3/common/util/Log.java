// Stand-in for media3's logger: warnings go to the platform log.
package androidx.media3.common.util;

public final class Log {
    public static void c(String message) {
        android.util.Log.w("Media3", message);
    }
}
