// Stand-in for an ad SDK's holder of a player.
package playerholders;

import player.PlayerView;

public class PlayerHolder {
    public PlayerView player;
}
