// Stand-in for a Moloco metrics store: it keeps each callback handed to it.
package com.moloco.sdk.acm.db;

import async.Callback;

import java.util.ArrayList;
import java.util.List;

public final class j {
    public final List<Callback> callbacks = new ArrayList<>();
}
