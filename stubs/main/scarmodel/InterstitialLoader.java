// Stand-in for the Unity SCAR adapter's interstitial loader.
package scarmodel;

public class InterstitialLoader {
}
