// Stand-in for an InMobi SDK piece that receives a result.
package com.inmobi.media;

public class q8_2 {
    public Object result;

    public static void a(Object result, q8_2 receiver) {
        receiver.result = result;
    }
}
