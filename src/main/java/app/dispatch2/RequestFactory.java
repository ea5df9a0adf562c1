package app.dispatch2;

import payload.PayloadRequest;

/**
 * Makes the bid payload request for a controller's config and a url.
 */
public final class RequestFactory {
    public static PayloadRequest create(String config, String url) {
        return new PayloadRequest(config, url);
    }
}
