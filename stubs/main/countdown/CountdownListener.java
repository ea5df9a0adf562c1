// Stand-in for an ad SDK's countdown listener.
package countdown;

public interface CountdownListener {
    void onCountdownFinished();
}
