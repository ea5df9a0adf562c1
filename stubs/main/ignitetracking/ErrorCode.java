// Stand-in for the Ignite client's error codes.
package ignitetracking;

public enum ErrorCode {
    IGNITE_SERVICE_UNAVAILABLE
}
