// Stand-in for a Moloco mediation adapter: it keeps each list handed to it.
package com.moloco.sdk.common_adapter_internal;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public final List<List<?>> lists = new ArrayList<>();
}
