// Stand-in for a renamed media error handler.
package v3;

public interface ErrorHandler {
}
