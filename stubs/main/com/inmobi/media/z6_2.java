// Stand-in for an InMobi SDK piece that receives a c9_2.
package com.inmobi.media;

public class z6_2 {
    public c9_2 value;

    public static void a(z6_2 receiver, c9_2 value) {
        receiver.value = value;
    }
}
