// Stand-in for a Moloco renderer error.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

public enum d_2 {
    TIMEOUT
}
