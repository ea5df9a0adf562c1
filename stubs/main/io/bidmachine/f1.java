// Stand-in for BidMachine's helper class: hands work and callbacks on.
package io.bidmachine;

import android.os.Handler;
import android.os.Looper;

import async.Callback;

import com.moloco.sdk.acm.db.j;

public final class f1 {
    public static void d(j store, Callback callback) {
        store.callbacks.add(callback);
    }

    // Runs the work on the main thread.
    public static void B(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
