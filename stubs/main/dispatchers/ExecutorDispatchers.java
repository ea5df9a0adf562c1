// Stand-in for the SDK's dispatcher helper: a coroutine dispatcher that runs on an executor.
package dispatchers;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class ExecutorDispatchers {
    public static CoroutineDispatcher asDispatcher(Executor executor) {
        return ExecutorsKt.from(executor);
    }
}
