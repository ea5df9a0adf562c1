// Stand-in for BidMachine's ad load listener: keeps what it is told.
package io.bidmachine;

import adlisteners.AdLoadListener;

import java.util.ArrayList;
import java.util.List;

public class q1_2 implements AdLoadListener {
    public final List<String> events = new ArrayList<>();

    // Told of a load.
    public void c() {
        events.add("loaded");
    }

    @Override
    public void onAdExpired() {
        events.add("expired");
    }

    @Override
    public void onAdLoadFailed(String error) {
        events.add("failed " + error);
    }
}
