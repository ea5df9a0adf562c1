// Stand-in for a Moloco ad publisher: its ad UI.
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t_2;

public final class o0 {
    public final t_2 s = new t_2();
}
