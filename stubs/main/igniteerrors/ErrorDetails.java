// Stand-in for the Ignite client's error details.
package igniteerrors;

import ignitetracking.ErrorCode;

public class ErrorDetails {
    public final String message;
    public final ErrorCode code;

    public ErrorDetails(String message, ErrorCode code) {
        this.message = message;
        this.code = code;
    }

    public static ErrorDetails create(Throwable throwable, ErrorCode code) {
        return new ErrorDetails(String.valueOf(throwable), code);
    }
}
