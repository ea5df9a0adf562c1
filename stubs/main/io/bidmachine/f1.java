// Stand-in for BidMachine's utilities: running work on the main thread.
package io.bidmachine;

import android.os.Handler;
import android.os.Looper;

public class f1 {
    public static void B(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
