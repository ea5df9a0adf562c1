// Stand-in for the ad SDK's async callback: opaque here.
package async;

public interface Callback {
}
