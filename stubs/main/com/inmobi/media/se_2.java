// Stand-in for an InMobi SDK piece that receives a value.
package com.inmobi.media;

public class se_2 {
    public Object value;

    public static void a(se_2 receiver, Object value) {
        receiver.value = value;
    }
}
