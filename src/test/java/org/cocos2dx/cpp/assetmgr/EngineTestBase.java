package org.cocos2dx.cpp.assetmgr;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.engine.Engine;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a fresh process would, through the engine stand-in, and waits for callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EngineTestBase {
    protected static final long MB = 1024 * 1024;
    protected ActivityController<AppActivity> controller;
    protected Context context;
    private final List<String> seen = new ArrayList<>();
    private volatile boolean cutting;

    @Before
    public void startApp() throws Exception {
        // A new process: no startup initializer and no WorkManager from an earlier test.
        clearStatic(AppInitializer.class, "sInstance");
        clearStatic(WorkManagerImpl.class, "sDelegatedInstance");
        clearStatic(WorkManagerImpl.class, "sDefaultInstance");
        Engine.CALLBACKS.clear();
        controller = Engine.start();
        context = controller.get();
    }

    @After
    public void stopApp() {
        cutting = false;
        controller.pause().stop().destroy();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Waits for the first callback that starts with prefix, idling the main looper meanwhile. */
    protected String awaitCallback(String prefix, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            for (String line : seen) {
                if (line.startsWith(prefix)) {
                    seen.remove(line);
                    return line;
                }
            }
            String line = Engine.CALLBACKS.poll(20, TimeUnit.MILLISECONDS);
            if (line != null) {
                seen.add(line);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        fail("no callback " + prefix + " in " + seen);
        return null;
    }

    /** Cuts short the download worker's waits between attempts by interrupting its sleeps. */
    protected void cutWorkerWaits() {
        cutting = true;
        Thread cutter = new Thread(() -> {
            while (cutting) {
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    StackTraceElement[] stack = t.getStackTrace();
                    if (stack.length > 1 && stack[0].getMethodName().startsWith("sleep")
                            && List.of(stack).toString().contains("AssetInCloudDownloadWorker.doWork")) {
                        t.interrupt();
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        cutter.setDaemon(true);
        cutter.start();
    }
}
