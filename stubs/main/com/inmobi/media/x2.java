// Stand-in for an InMobi SDK piece that hands a z5_2 to its listener.
package com.inmobi.media;

public class x2 {
    public static void a(l2_2 listener, z5_2 value) {
        listener.a(value);
    }
}
