// Stand-in for Compose runtime's outlined string helper: joins three strings.
package androidx.compose.runtime;

public final class a_2 {
    private a_2() {
    }

    public static String v(String a, String b, String c) {
        return a + b + c;
    }
}
