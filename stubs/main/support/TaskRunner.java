// Stand-in for the ad SDK's task runner: the main thread, and one background thread.
package support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }
}
