// Stand-in for Moloco's VAST loader: it hands a list to the adapter.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import com.moloco.sdk.common_adapter_internal.a_2;

import java.util.List;

public final class u_2 {
    public static void a(List<?> list, a_2 adapter) {
        adapter.lists.add(list);
    }
}
