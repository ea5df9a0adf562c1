// Stand-in for the ad SDK's task runner.
package support;

import android.os.Handler;
import android.os.Looper;

public final class TaskRunner {
    private TaskRunner() {
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
