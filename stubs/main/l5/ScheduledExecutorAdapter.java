// Stand-in for a renamed adapter that makes a scheduled executor service a listening one.
package l5;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorAdapter extends ExecutorAdapter {
    public ScheduledExecutorAdapter(ScheduledExecutorService delegate) {
        super(delegate);
    }
}
