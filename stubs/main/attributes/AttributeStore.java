// Stand-in for the HTTP client's attribute store: values by key, safe across threads.
package attributes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public final class AttributeStore {
    private final Map<Object, Object> values = new ConcurrentHashMap<>();

    public Object computeIfAbsent(Object key, Function0<?> factory) {
        return values.computeIfAbsent(key, k -> factory.invoke());
    }

    public Object get(Object key) {
        return values.get(key);
    }

    public void put(Object key, Object value) {
        values.put(key, value);
    }
}
