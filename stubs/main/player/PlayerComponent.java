// Stand-in for a media player component: the player it belongs to.
package player;

public class PlayerComponent {
    public final PlayerImpl player;

    public PlayerComponent(PlayerImpl player) {
        this.player = player;
    }
}
