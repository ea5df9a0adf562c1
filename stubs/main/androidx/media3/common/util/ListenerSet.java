// Stand-in for media3's listener set: the two events it sends each listener.
package androidx.media3.common.util;

import androidx.media3.common.FlagSet;

public final class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }

    public interface IterationFinishedEvent<T> {
        void b(T listener, FlagSet eventFlags);
    }
}
