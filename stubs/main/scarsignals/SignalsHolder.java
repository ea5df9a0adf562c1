// Stand-in for the Unity SCAR adapter's signals: the query info collected per placement.
package scarsignals;

import java.util.HashMap;
import java.util.Map;

public class SignalsHolder {
    public final Map<String, String> signals = new HashMap<>();
}
