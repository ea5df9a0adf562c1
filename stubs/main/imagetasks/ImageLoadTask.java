// Stand-in for an ad SDK's image load: the loaded image and the view it goes in.
package imagetasks;

public class ImageLoadTask {
    public Object loader, imageViewRef, drawable;
}
