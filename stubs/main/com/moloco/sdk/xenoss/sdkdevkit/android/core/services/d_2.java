// Stand-in for a Moloco ad button: opaque here.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

public final class d_2 {
}
