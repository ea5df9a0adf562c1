// Stand-in for a Moloco retry policy: the value it was made with.
package com.moloco.sdk.publisher;

public final class b_2 {
    public final int value;

    public b_2(int value) {
        this.value = value;
    }
}
