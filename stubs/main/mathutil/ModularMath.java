// Stand-in for a renamed math helper: its one caller decodes hidden strings, so only its shape is given.
package mathutil;

public final class ModularMath {
    public static int rotate(int value, int size, int step, int modulus) {
        throw new UnsupportedOperationException();
    }
}
