// Stand-in for BidMachine's loaded ad object.
package adobjects;

public interface AdObject {
    void onDestroy();
}
