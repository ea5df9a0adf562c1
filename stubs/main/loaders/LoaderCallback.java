// Stand-in for an ad SDK's loader callback.
package loaders;

public interface LoaderCallback {
    void onLoaderReleased();
}
