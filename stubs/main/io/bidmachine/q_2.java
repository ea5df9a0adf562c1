// Stand-in for BidMachine's response registry: the responses held for request parameters.
package io.bidmachine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class q_2 {
    private static final q_2 INSTANCE = new q_2();
    public final Map<Object, m_2> responses = new ConcurrentHashMap<>();

    public static q_2 a() {
        return INSTANCE;
    }

    // Hands out the response held for the parameters once, or null.
    public m_2 c(Object parameters) {
        return parameters == null ? null : responses.remove(parameters);
    }
}
