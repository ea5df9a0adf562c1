// Stand-in for the Unity SCAR adapter's banner loader.
package bannerloading;

public class BannerLoader {
}
