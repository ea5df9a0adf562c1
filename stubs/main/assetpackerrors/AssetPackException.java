// Stand-in for Google Play's asset-pack library: a failed pack request.
package assetpackerrors;

public class AssetPackException extends Exception {
    public AssetPackException(String message) {
        super(message);
    }
}
