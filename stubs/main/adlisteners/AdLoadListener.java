// Stand-in for an ad SDK's ad load listener.
package adlisteners;

public interface AdLoadListener {
}
