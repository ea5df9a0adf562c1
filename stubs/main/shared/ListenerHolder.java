// Stand-in for an ad SDK's holder of an ad's listener.
package shared;

public class ListenerHolder {
    public Object listener;
}
