// Stand-in for the InMobi SDK's initialization listener.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
