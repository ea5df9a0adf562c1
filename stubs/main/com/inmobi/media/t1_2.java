// Stand-in for an InMobi SDK piece that hands a message to its listener.
package com.inmobi.media;

public class t1_2 {
    public static void b(k_2 listener, String message) {
        listener.a(message);
    }
}
