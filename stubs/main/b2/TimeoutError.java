// Stand-in for a renamed player timeout.
package b2;

public final class TimeoutError extends Exception {
    public TimeoutError(String message) {
        super(message);
    }
}
