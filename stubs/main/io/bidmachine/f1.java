// Stand-in for BidMachine's helper class: hands work and callbacks on.
package io.bidmachine;

import async.Callback;

import com.moloco.sdk.acm.db.j;

public final class f1 {
    public static void d(j store, Callback callback) {
        store.callbacks.add(callback);
    }
}
