// Stand-in for the Unity SCAR adapter's legacy signals collected for its ads.
package legacysignals;

import scarsignals.SignalsHolder;

public class LegacySignalsHolder extends SignalsHolder {
}
