// Stand-in for a renamed supplier interface.
package g5;

public interface Supplier<T> {
    T get();
}
