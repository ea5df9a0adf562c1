// Stand-in for Moloco's ad UI: it keeps each button rendered.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2;

import java.util.ArrayList;
import java.util.List;

public final class t_2 {
    public final List<d_2> buttons = new ArrayList<>();

    public void a(d_2 button) {
        buttons.add(button);
    }
}
