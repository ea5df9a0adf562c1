// Stand-in for the Unity SCAR adapter's legacy signals: the query info collected per placement.
package legacysignals;

import scarsignals.SignalsHolder;

public class LegacySignalsHolder extends SignalsHolder {
}
