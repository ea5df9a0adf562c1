// Stand-in for the bid SDK's payload request: builds a JSON payload and posts it over HTTP to its uri.
package payload;

import android.net.Uri;

import callback.RequestCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class PayloadRequest {
    public final String config;
    public final String url;
    public RequestCallback callback;
    public Uri uri;
    public final AtomicBoolean finished = new AtomicBoolean();

    public PayloadRequest(String config, String url) {
        this.config = config;
        this.url = url;
    }

    /** Throws IllegalArgumentException when url is not a valid URI. */
    public String buildPayload() throws JSONException {
        return new JSONObject().put("config", config).put("url", URI.create(url).toString()).toString();
    }

    public void load(Uri uri) {
        if (uri.getHost() == null) {
            throw new IllegalArgumentException("No host in " + uri);
        }
    }

    /** Finished only on an HTTP 200 answer. */
    public void send() throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(String.valueOf(uri)).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(buildPayload().getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        if (code != 200) {
            throw new IOException("HTTP " + code);
        }
        finished.set(true);
    }
}
