// Stand-in for an ironSource controller: it keeps each message handed to it.
package com.ironsource.sdk.controller;

import com.ironsource.z8;

import java.util.ArrayList;
import java.util.List;

public final class v_2 {
    public final List<z8> messages = new ArrayList<>();

    public static void d(v_2 controller, z8 message) {
        controller.messages.add(message);
    }
}
