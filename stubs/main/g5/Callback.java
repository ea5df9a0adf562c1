// Stand-in for a renamed callback interface that is invoked for a listener.
package g5;

public interface Callback<T> {
    void invoke(T listener);
}
