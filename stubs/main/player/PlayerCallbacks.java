// Stand-in for an ad SDK's player callbacks.
package player;

public class PlayerCallbacks {
    public PlayerView player;
}
