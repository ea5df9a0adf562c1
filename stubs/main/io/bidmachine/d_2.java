// Stand-in for a remote config client's continuation (kind 13): ends a fetch on its scheduler.
package io.bidmachine;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;

import remotefetch.FetchScheduler;

public class d_2 implements Continuation<List<Task<?>>, Object> {
    public final FetchScheduler scheduler;
    public final Task<String> fetch;

    public d_2(int kind, FetchScheduler scheduler, Task<String> fetch) {
        this.scheduler = scheduler;
        this.fetch = fetch;
    }

    @Override
    public Object then(Task<List<Task<?>>> all) {
        scheduler.onFetchComplete(fetch);
        return null;
    }
}
