// Stand-in for the player's network-type observer: keeps the last network type it is given.
package util;

public class NetworkTypeObserver {
    public int networkType;

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
