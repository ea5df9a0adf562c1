/*
 * Checks DataValidator.bothAreHashes: two equal 64-character hex strings pass, while a
 * 63-character string or a null second argument fails.
 */
package com.ironsource.adqualitysdk.sdk.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class DataValidatorTest {
    private static final String HASH = "0123456789abcdef0123456789ABCDEF0123456789abcdef0123456789abcdef";

    @Test
    public void bothAreHashes() {
        assertTrue(DataValidator.bothAreHashes(HASH, HASH));
        assertFalse(DataValidator.bothAreHashes(HASH.substring(1), HASH));
        assertFalse(DataValidator.bothAreHashes(HASH, null));
    }
}
