// Stand-in for Moloco's logger: prints each message with its tag.
package com.moloco.sdk.internal;

public final class MolocoLogger {
    public static void info(String tag, String message) {
        System.out.println(tag + ": " + message);
    }
}
