/*
 * Checks that ExecutorProvider builds a coroutine dispatcher that hands each task to the executor
 * registered under a qualifier chosen by kind: 0 Io, 1 Blocking, 2 Lightweight, 3 Ui, with kind 4
 * also taking Ui.
 */
package app.dispatch2;

import static org.junit.Assert.assertEquals;

import components.Qualified;

import io.bidmachine.o_2;

import java.lang.annotation.Annotation;
import java.util.*;
import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;

import qualifiers.*;

public class ExecutorProviderTest {
    @Test
    public void eachKindDispatchesOnTheExecutorOfItsQualifier() {
        List<Object> ran = new ArrayList<>();
        Map<Qualified, Object> executors = new HashMap<>();
        for (Class<? extends Annotation> q : List.of(Io.class, Blocking.class, Lightweight.class, Ui.class)) {
            // Each fake executor logs its qualifier and then runs the task inline, so the log
            // pairs every qualifier with the task it ran.
            executors.put(new Qualified(q, Executor.class), (Executor) task -> {
                ran.add(q);
                task.run();
            });
        }
        // Kinds 0 to 3, then any other kind, which takes Ui.
        for (int kind = 0; kind < 5; kind++) {
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) new ExecutorProvider(kind).create(new o_2(executors));
            dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("ran"));
        }
        assertEquals(List.of(Io.class, "ran", Blocking.class, "ran", Lightweight.class, "ran", Ui.class, "ran",
                Ui.class, "ran"), ran);
    }
}
