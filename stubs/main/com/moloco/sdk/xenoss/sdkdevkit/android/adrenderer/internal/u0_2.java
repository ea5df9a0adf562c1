// Stand-in for a Moloco ad renderer: its optional show listener.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public final class u0_2 {
    public Listener adShowListener;

    public interface Listener {
        void b(Exception error);
    }
}
