// Stand-in for an ad SDK's task runner: background work on one thread.
package support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {
    public static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
