// Stand-in for media3's consumer callback.
package androidx.media3.common.util;

public interface Consumer<T> {
    void accept(T t);
}
