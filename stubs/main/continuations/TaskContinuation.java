// Stand-in for a remote config client's continuation: fetches once the id and token are known.
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import remotefetch.FetchScheduler;

public class TaskContinuation implements Continuation<List<Task<?>>, Task<String>> {
    public final FetchScheduler scheduler;
    public final Task<String> idTask, tokenTask;

    public TaskContinuation(FetchScheduler scheduler, Task<String> idTask, Task<String> tokenTask, int kind) {
        this.scheduler = scheduler;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
    }

    @Override
    public Task<String> then(Task<List<Task<?>>> all) {
        if (!idTask.isSuccessful()) {
            return Tasks.forException(idTask.getException());
        }
        if (!tokenTask.isSuccessful()) {
            return Tasks.forException(tokenTask.getException());
        }
        return scheduler.fetch(idTask.getResult(), tokenTask.getResult());
    }
}
