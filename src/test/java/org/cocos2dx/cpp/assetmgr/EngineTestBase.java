package org.cocos2dx.cpp.assetmgr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.play.core.assetpacks.AssetPackManagerFactory;

import java.io.File;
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
        clearStatic(AssetPackManagerFactory.class, "instance");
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

    protected void awaitGone(String path) throws Exception {
        for (int i = 0; i < 500 && new File(path).exists(); i++) {
            awaitNothing(20);
        }
        assertFalse(new File(path).exists());
    }

    protected void awaitNothing(long ms) throws Exception {
        try {
            awaitCallback("\u0000", ms);
        } catch (AssertionError expected) {
            // nothing matches the prefix: this only idles
        }
    }

    /** Cuts short the waits between attempts, in methods named by marker, by interrupting them. */
    protected void cutWaits(String marker) {
        cutting = true;
        Thread cutter = new Thread(() -> {
            while (cutting) {
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    StackTraceElement[] stack = t.getStackTrace();
                    if (stack.length > 1 && stack[0].getMethodName().startsWith("sleep")
                            && List.of(stack).toString().contains(marker)) {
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
