// Stand-in for Fyber's Ignite logger: writes to the Android log.
package com.fyber.inneractive.sdk.ignite;

import android.util.Log;

import java.util.Arrays;

public class k_2 {
    public void e(String message, Object[] args) {
        Log.e("Ignite", message + " " + Arrays.toString(args));
    }
}
