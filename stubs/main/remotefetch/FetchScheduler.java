// Stand-in for a remote config client's fetch scheduler: one fetch at a time, retries while backing off.
package remotefetch;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.concurrent.Executor;

public class FetchScheduler {
    public interface Clock {
        long currentTimeMillis();
    }

    public static class BackoffStore {
        public final BackoffInfo info = new BackoffInfo();

        public BackoffInfo getBackoffInfo() {
            return info;
        }
    }

    public final BackoffStore backoffStore = new BackoffStore();
    public Clock clock = System::currentTimeMillis;
    public Object idProvider;
    public Executor executor = Runnable::run;
    public boolean inProgress;
    public Date retryAt;
    public Task<String> lastFetch;

    public boolean canStartFetch() {
        return !inProgress;
    }

    public void setFetchInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public void scheduleRetry() {
        retryAt = backoffStore.getBackoffInfo().retryUntil;
    }

    // The fetch of the config for an installation.
    public Task<String> fetch(String id, String token) {
        // Makes no network request: the returned task is already complete, holding id and token
        // joined by "@", and never fails.
        return Tasks.forResult(id + "@" + token);
    }

    public void onFetchComplete(Task<String> fetch) {
        lastFetch = fetch;
        setFetchInProgress(false);
    }
}
