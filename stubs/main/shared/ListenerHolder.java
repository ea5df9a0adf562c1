// Stand-in for the ad SDK's holder of an ad's listener.
package shared;

public class ListenerHolder {
    public Object listener;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
