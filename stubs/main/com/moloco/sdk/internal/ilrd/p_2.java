// Stand-in for a Moloco SDK holder of a player component and its last posted state.
package com.moloco.sdk.internal.ilrd;

public class p_2 {
    public Object d;
    public Object f;
}
