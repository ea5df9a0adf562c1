// Stand-in for the ad-quality SDK's string decoder state: the fields its decoder uses.
package com.ironsource.adqualitysdk.sdk.util;

final class CipherState {
    static final Object lock = new Object();
    static int index;
    static char first;
    static char second;
    static int firstRow;
    static int firstColumn;
    static int secondRow;
    static int secondColumn;
}
