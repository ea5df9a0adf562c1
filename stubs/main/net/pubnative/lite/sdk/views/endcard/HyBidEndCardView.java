// Stand-in for the HyBid SDK's end card: shows its close button and tells the listener.
package net.pubnative.lite.sdk.views.endcard;

import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

public class HyBidEndCardView {
    public boolean closeButtonVisible;

    public static void b(HyBidEndCardView view, CloseButtonListener listener) {
        view.closeButtonVisible = true;
        listener.onCloseButtonVisible();
    }
}
