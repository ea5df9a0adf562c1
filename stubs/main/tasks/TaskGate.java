// Stand-in for the player's task gate: set while a task is scheduled.
package tasks;

import java.util.concurrent.atomic.AtomicBoolean;

public class TaskGate {
    public final AtomicBoolean scheduled = new AtomicBoolean();
}
