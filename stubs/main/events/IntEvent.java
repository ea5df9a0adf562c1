// Stand-in for the player's listener event that carries one int value.
package events;

public class IntEvent {
    public final int value;
    public final int type;

    public IntEvent(int value, int type) {
        this.value = value;
        this.type = type;
    }
}
