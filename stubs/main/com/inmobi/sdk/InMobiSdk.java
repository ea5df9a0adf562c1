// Stand-in for the InMobi SDK's entry point: reports the end of initialization.
package com.inmobi.sdk;

public class InMobiSdk {
    /** A null message means success; any other becomes the listener's error. */
    public static void c(SdkInitializationListener listener, String error) {
        listener.onInitializationComplete(error == null ? null : new Error(error));
    }
}
