// Stand-in for an ad SDK's ad state: a pending state that is applied later.
package adstate;

public class AdStateUpdater {
    public int state, pendingState;

    public void update(int state) {
        this.state = state;
    }
}
