// Stand-in for an InMobi SDK piece that receives a yc_2.
package com.inmobi.media;

public class xc_2 {
    public yc_2 value;

    public static void a(xc_2 receiver, yc_2 value) {
        receiver.value = value;
    }
}
