// Stand-in for the bid SDK's request callback: the controller a request reports to.
package callback;

import requests.RequestController;

public class RequestCallback {
    public final RequestController controller;

    public RequestCallback(RequestController controller) {
        this.controller = controller;
    }
}
