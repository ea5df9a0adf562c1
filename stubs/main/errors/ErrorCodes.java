// Stand-in for an ad SDK's error codes.
package errors;

public enum ErrorCodes {
    REQUEST_FAILED
}
