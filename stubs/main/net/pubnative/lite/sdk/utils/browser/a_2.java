// Stand-in for PubNative's browser callbacks: kind 24 ends a link open.
package net.pubnative.lite.sdk.utils.browser;

import player.LinkOpener;

public class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((LinkOpener) target).opening.set(false);
    }
}
