// Stand-in for the Unity SCAR adapter's ad request: the ad unit an ad is loaded for.
package scarmodel;

public class AdRequestInfo {
    public final String adUnitId;

    public AdRequestInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
