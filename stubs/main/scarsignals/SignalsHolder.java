// Stand-in for the Unity SCAR adapter's signals collected for its ads.
package scarsignals;

public class SignalsHolder {
}
