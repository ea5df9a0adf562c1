// Stand-in for the Unity ads SDK's SCAR handler: keeps the events it would send to the ads webview.
package com.unity3d.services.ads.gmascar.handlers;

import java.util.ArrayList;
import java.util.List;

public class ScarAdHandler {
    public final List<String> events = new ArrayList<>();

    public void onAdLoaded() {
        events.add("loaded");
    }

    public void onAdFailedToLoad(String error) {
        events.add("failed " + error);
    }
}
