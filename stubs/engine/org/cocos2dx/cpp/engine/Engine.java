// Stand-in for the native cocos2d-x engine: starts AppActivity under Robolectric, calls Java_init(),
// then runs the Java_ calls read from standard input, one a line, and prints every callback.
package org.cocos2dx.cpp.engine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.assetmgr.AssetNativeUtils;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class Engine {
    /** Every callback that reached the engine, as "name(arg, arg)". */
    public static final BlockingQueue<String> CALLBACKS = new LinkedBlockingQueue<>();
    private static final String EOF = "\u0000eof";

    static void callback(String name, Object... args) {
        String line = name + "(" + String.join(", ", Arrays.stream(args).map(String::valueOf).toArray(String[]::new)) + ")";
        System.out.println(line);
        CALLBACKS.add(line);
    }

    /** Gives the host this machine's disk figures for the app's files folder. */
    public static void reportDisk(long totalBytes, long availableBytes) {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        ShadowStatFs.registerStats(files, (int) (totalBytes / ShadowStatFs.BLOCK_SIZE),
                (int) (availableBytes / ShadowStatFs.BLOCK_SIZE), (int) (availableBytes / ShadowStatFs.BLOCK_SIZE));
    }

    /** The host's part: content providers as Android starts them, then the activity. */
    public static ActivityController<AppActivity> start() {
        Robolectric.setupContentProvider(InitializationProvider.class, "org.cocos2dx.cpp.androidx-startup");
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        reportDisk(files.getTotalSpace(), files.getUsableSpace());
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Runs one engine call, e.g. "Java_getDownloadProgress imgAsset1", and gives its return value. */
    public static Object call(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        for (Method m : AssetNativeUtils.class.getMethods()) {
            if (m.getName().equals(words[0]) && m.getParameterCount() == words.length - 1) {
                Object[] args = new Object[words.length - 1];
                for (int i = 0; i < args.length; i++) {
                    args[i] = m.getParameterTypes()[i] == int.class ? (Object) Integer.parseInt(words[i + 1]) : words[i + 1];
                }
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(line);
    }

    @Test
    public void run() throws Exception {
        ActivityController<AppActivity> controller = start();
        AssetNativeUtils.Java_init();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
            }
            lines.add(EOF);
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (EOF.equals(line)) {
                break;
            }
            if (line == null || line.isBlank()) {
                continue;
            }
            try {
                Object result = call(line);
                System.out.println("-> " + (result == null ? "done" : result));
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                System.out.println("-> error: " + cause);
            }
        }
        controller.pause().stop().destroy();
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Engine.class).wasSuccessful() ? 0 : 1);
    }
}
