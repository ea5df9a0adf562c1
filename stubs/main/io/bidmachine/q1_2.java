// Stand-in for BidMachine's ad load listener: tells its callback of a load.
package io.bidmachine;

import adlisteners.AdLoadListener;

public class q1_2 implements AdLoadListener {
    public final Runnable onLoaded;

    public q1_2(Runnable onLoaded) {
        this.onLoaded = onLoaded;
    }

    public void c() {
        onLoaded.run();
    }
}
