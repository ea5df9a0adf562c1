package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

import mathutil.ModularMath;

import java.util.Map;

public final class DataValidator {

    public static final int HASH_LENGTH = 64;
    private static final int MAX_ALLOWED_METADATA_KEYS = 5;

    private static char keyChar = '\u0004';
    private static char[] table = {};

    @SuppressWarnings({"SpellCheckingInspection", "MismatchedReadAndWriteOfArray"})
    public static boolean matchesDecoded(final String key) {
        return (decrypt("", Drawable.resolveOpacity(0, 0) + 13,
                (byte) (87 - android.os.Process.getGidForName("")))).intern().equals(key);
    }

    public static boolean bothAreHashes(final String key, final String value) {
        return StringChecks.isValid(key, HASH_LENGTH) && StringChecks.isValid(value, HASH_LENGTH);
    }

    private static boolean containsDecodedKey(final Map<String, String> metadata) {
        return metadata.containsKey((decrypt("", Color.rgb(0, 0, 0) + 16777229,
                (byte) (88 - (ViewConfiguration.getJumpTapTimeout() >> 16)))).intern());
    }

    public static boolean canAddEntry(final Map<String, String> metadata, final String key) {
        return (!metadata.containsKey(key)) &&
                (metadata.size() < (containsDecodedKey(metadata) ? 1 : 0) + MAX_ALLOWED_METADATA_KEYS);
    }

    // Decodes pairs of characters through the substitution table, shifting single or equal characters.
    private static String decrypt(String encoded, int length, byte shift)
    {
        char[] input = encoded != null ? encoded.toCharArray() : (char[]) null;
        synchronized (CipherState.lock) {
            char[] h = table;
            char f = keyChar;
            char[] str = new char[length];
            if (length % 2 != 0) {
                --length;
                str[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                for (CipherState.index = 0; CipherState.index < length; CipherState.index += 2) {
                    CipherState.first = input[CipherState.index];
                    CipherState.second = input[CipherState.index + 1];
                    if (CipherState.first == CipherState.second) {
                        str[CipherState.index] = (char) (CipherState.first - shift);
                        str[CipherState.index + 1] = (char) (CipherState.second - shift);
                    } else {
                        CipherState.firstRow = CipherState.first / f;
                        CipherState.firstColumn = CipherState.first % f;
                        CipherState.secondRow = CipherState.second / f;
                        CipherState.secondColumn = CipherState.second % f;
                        if (CipherState.firstColumn == CipherState.secondColumn) {
                            CipherState.firstRow = ModularMath.rotate(CipherState.firstRow, f, 1, f);
                            CipherState.secondRow = ModularMath.rotate(CipherState.secondRow, f, 1, f);
                            str[CipherState.index] = h[CipherState.firstRow * f + CipherState.firstColumn];
                            str[CipherState.index + 1] = h[CipherState.secondRow * f + CipherState.secondColumn];
                        } else if (CipherState.firstRow == CipherState.secondRow) {
                            CipherState.firstColumn = ModularMath.rotate(CipherState.firstColumn, f, 1, f);
                            CipherState.secondColumn = ModularMath.rotate(CipherState.secondColumn, f, 1, f);
                            str[CipherState.index] = h[CipherState.firstRow * f + CipherState.firstColumn];
                            str[CipherState.index + 1] = h[CipherState.secondRow * f + CipherState.secondColumn];
                        } else {
                            str[CipherState.index] = h[CipherState.firstRow * f + CipherState.secondColumn];
                            str[CipherState.index + 1] = h[CipherState.secondRow * f + CipherState.firstColumn];
                        }
                    }
                }
            }
            return new String(str);
        }
    }
}
