// Stand-in for the ad-quality SDK's string checks: a hex string of the given length.
package com.ironsource.adqualitysdk.sdk.util;

final class StringChecks {
    static boolean isValid(String value, int length) {
        return value != null && value.length() == length && value.chars().allMatch(c -> Character.digit(c, 16) >= 0);
    }
}
