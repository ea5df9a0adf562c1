// Stand-in for a Moloco native ad: opaque here.
package com.moloco.sdk.internal.publisher.nativead;

public final class o_2 {
}
