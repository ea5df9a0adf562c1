// Stand-in for a renamed media helper: a shared random source.
package c2;

import java.util.Random;

public final class RandomHolder {
    public static final Random random = new Random();
}
