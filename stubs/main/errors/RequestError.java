// Stand-in for the bid SDK's request error: its message.
package errors;

public class RequestError {
    public final String message;

    public RequestError(String message) {
        this.message = message;
    }
}
