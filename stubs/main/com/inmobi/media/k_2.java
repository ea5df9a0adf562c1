// Stand-in for an InMobi SDK listener that receives a message.
package com.inmobi.media;

public interface k_2 {
    void a(String message);
}
