// Stand-in for a renamed media helper: a shared random source.
package td;

import java.util.Random;

public final class RandomProvider {
    public static final Random random = new Random();
}
