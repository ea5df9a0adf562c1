// Stand-in for an InMobi SDK ad unit: keeps the events it is handed, in order.
package com.inmobi.media;

import java.util.ArrayList;
import java.util.List;

public class we_2 {
    public final List<Object> events = new ArrayList<>();

    public static void a(we_2 unit, Object event) {
        unit.events.add(event);
    }
}
