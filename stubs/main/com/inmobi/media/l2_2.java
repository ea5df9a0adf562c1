// Stand-in for an InMobi SDK listener that receives a z5_2.
package com.inmobi.media;

public interface l2_2 {
    void a(z5_2 value);
}
