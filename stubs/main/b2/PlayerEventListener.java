// Stand-in for a renamed player listener: told of player errors.
package b2;

public interface PlayerEventListener {
    void onPlayerError(PlayerError error);
}
