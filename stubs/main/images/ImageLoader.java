// Stand-in for an ad SDK's image loader.
package images;

public class ImageLoader {
}
