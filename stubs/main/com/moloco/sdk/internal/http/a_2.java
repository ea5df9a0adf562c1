// Stand-in for Moloco's HTTP client setup: it keeps each client configuration handed to it.
package com.moloco.sdk.internal.http;

import java.util.ArrayList;
import java.util.List;

import plugins.ClientConfig;

public final class a_2 {
    public final List<ClientConfig> configs = new ArrayList<>();

    public void invoke(ClientConfig config) {
        configs.add(config);
    }
}
