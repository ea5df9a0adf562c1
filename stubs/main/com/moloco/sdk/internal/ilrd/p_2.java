// Stand-in for a Moloco SDK holder of a player component and its last posted state.
package com.moloco.sdk.internal.ilrd;

public class p_2 {
    // The last posted state; 0 until a state is posted.
    public Object d = 0;
    public Object f;
}
