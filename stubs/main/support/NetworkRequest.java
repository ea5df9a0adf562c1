// Stand-in for an ad SDK's network request: its result, error and callback.
package support;

public class NetworkRequest {
    public interface Callback {
        void onSuccess(Object result);

        void onFail(Object error);
    }

    public Callback callback;
    public RequestState currentState = RequestState.Running;
    public Object requestResult, errorResult;
    public boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    // Ends a running request: failed when it holds an error, else succeeded.
    public static void _access$100(NetworkRequest request) {
        if (request.currentState == RequestState.Running) {
            request.currentState = request.errorResult == null ? RequestState.Success : RequestState.Failed;
        }
    }
}
