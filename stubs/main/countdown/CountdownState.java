// Stand-in for an ad SDK's countdown state.
package countdown;

public class CountdownState {
    public long elapsedMs, durationMs;
    public float autoCloseDelay;
}
