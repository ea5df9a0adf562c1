package app.dispatch2;

import static org.junit.Assert.assertEquals;

import components.Qualified;

import io.bidmachine.o_2;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;

import qualifiers.Blocking;
import qualifiers.Io;
import qualifiers.Lightweight;
import qualifiers.Ui;

public class ExecutorProviderTest {
    @Test
    public void eachKindDispatchesOnTheExecutorOfItsQualifier() {
        List<Class<?>> ranOn = new ArrayList<>();
        Map<Qualified, Object> executors = new HashMap<>();
        for (Class<? extends Annotation> qualifier : List.of(Io.class, Blocking.class, Lightweight.class, Ui.class)) {
            executors.put(new Qualified(qualifier, Executor.class), (Executor) task -> {
                ranOn.add(qualifier);
                task.run();
            });
        }
        o_2 container = new o_2(executors);
        List<ExecutorProvider> ran = new ArrayList<>();
        ExecutorProvider[] providers = {ExecutorProvider.ioExecutorProvider, ExecutorProvider.blockingExecutorProvider,
                ExecutorProvider.lightweightExecutorProvider, ExecutorProvider.uiExecutorProvider, new ExecutorProvider(7)};
        for (ExecutorProvider provider : providers) {
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) provider.create(container);
            dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add(provider));
        }
        assertEquals(List.of(Io.class, Blocking.class, Lightweight.class, Ui.class, Ui.class), ranOn);
        assertEquals(List.of(providers), ran);
    }
}
