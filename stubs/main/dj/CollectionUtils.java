// Stand-in for a renamed collection helper: the size of a collection, or the default for other iterables.
package dj;

import java.util.Collection;

public final class CollectionUtils {
    public static int mapCapacity(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
