// Stand-in for the bid SDK's request controller: holds config, listener and request, and keeps its failure.
package requests;

import errors.RequestError;

public class RequestController {
    public final String config;
    public final Object listener;
    public Object request;
    public RequestError error;

    public RequestController(String config, Object listener) {
        this.config = config;
        this.listener = listener;
    }

    public void fail(RequestError error) {
        this.error = error;
    }
}
