// Stand-in for Bugly's crash record store: keeps the records handed to it.
package com.tencent.bugly.proguard;

import java.util.ArrayList;
import java.util.List;

public class ag_2 {
    public static final List<Object> RECORDS = new ArrayList<>();

    public static void c(List records) {
        RECORDS.addAll(records);
    }
}
