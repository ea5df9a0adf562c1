// Stand-in for the InMobi SDK's result handler: receives one result.
package handlers;

public interface ResultHandler {
    void onResult(Object result);
}
