// Stand-in for the SDK's component container: the components registered under each key.
package io.bidmachine;

import components.Qualified;

import java.util.Map;

public class o_2 {
    private final Map<Qualified, Object> components;

    public o_2(Map<Qualified, Object> components) {
        this.components = components;
    }

    /** The component registered under key, or null. */
    public Object f(Qualified key) {
        return components.get(key);
    }
}
