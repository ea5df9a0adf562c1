// Stand-in for the Moloco SDK's error reporter: logs a caught throwable.
package com.moloco.sdk.internal.publisher;

import android.util.Log;

public class f0 {
    public static void q(Throwable throwable) {
        Log.w("f0", throwable);
    }
}
