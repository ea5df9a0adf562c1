// Stand-in for the HyBid SDK's advertising-id reader: hands the id it holds to a listener.
package net.pubnative.lite.sdk.utils;

public class HyBidAdvertisingId {
    public interface Listener {
        void onHyBidAdvertisingIdFinish(String advertisingId);
    }

    public final String advertisingId;

    public HyBidAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public static void b(HyBidAdvertisingId reader, Listener listener) {
        listener.onHyBidAdvertisingIdFinish(reader.advertisingId);
    }
}
