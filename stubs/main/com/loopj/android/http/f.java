// Stand-in for loopj's async HTTP request: its cancelled flag, its request and the cancel notice.
package com.loopj.android.http;

import java.util.concurrent.atomic.AtomicBoolean;

public class f {
    public interface Request {
        void abort();
    }

    public final AtomicBoolean f = new AtomicBoolean();
    public final Request d;
    public final Runnable onCancel;

    public f(Request d, Runnable onCancel) {
        this.d = d;
        this.onCancel = onCancel;
    }

    // Tells the responder once the request is cancelled.
    public void a() {
        if (f.get()) {
            onCancel.run();
        }
    }
}
