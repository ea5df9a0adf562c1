// Stand-in for the Unity SCAR adapter's ad request: the placement an ad is loaded for.
package scarmodel;

public class AdRequestInfo {
    public final String placementId;

    public AdRequestInfo(String placementId) {
        this.placementId = placementId;
    }
}
