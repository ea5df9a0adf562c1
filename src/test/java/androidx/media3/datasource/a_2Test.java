/*
 * Runs each type value of the a_2 supplier and checks what get returns. Type 0 gives an executor
 * service, types 1, 3 and 7 give random 16-character ids, and type 2 gives a LoadControl with
 * fixed buffer durations. Type 4 throws IllegalStateException, type 5 gives a video frame
 * processor factory when its class can be loaded, and type 6 gives a new TaskRunner on each call.
 */
package androidx.media3.datasource;

import static org.junit.Assert.*;

import b2.LoadControl;
import g5.Supplier;
import io.bidmachine.media3.effect.DefaultVideoFrameProcessor;
import java.util.concurrent.TimeUnit;
import l5.ListeningExecutorService;
import org.junit.Test;
import sd.TaskRunner;

public class a_2Test {
    /**
     * Makes a new supplier on each call, so repeated calls for one type show whether get itself
     * creates a new value every time.
     */
    private static Object get(int type) {
        return new a_2(type).get();
    }

    @Test
    public void listeningExecutorRunsTasks() throws Exception {
        ListeningExecutorService executor = (ListeningExecutorService) get(0);
        assertEquals("done", executor.submit(() -> "done").get());
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void idsAreSixteenUrlSafeCharacters() {
        for (int type : new int[] {1, 3, 7}) {
            String id = (String) get(type);
            // The id must be sixteen letters, digits, underscores or hyphens, which is the
            // URL-safe Base64 alphabet. The id is passed as the message so that a failing id gets
            // printed.
            assertTrue(id, id.matches("[A-Za-z0-9_-]{16}"));
            // Two calls giving different ids is how randomness is checked here.
            assertNotEquals(id, get(type));
        }
    }

    @Test
    public void defaultLoadControl() {
        LoadControl control = (LoadControl) get(2);
        assertNotNull(control.allocator);
        // Durations are in milliseconds: 50000 for both the minimum and maximum buffer, 2500
        // before playback starts and 5000 after a rebuffer.
        assertArrayEquals(new int[] {50000, 50000, 2500, 5000}, new int[] {control.minBufferMs, control.maxBufferMs,
                control.bufferForPlaybackMs, control.bufferForPlaybackAfterRebufferMs});
    }

    @Test
    public void typeFourThrows() {
        assertThrows(IllegalStateException.class, () -> get(4));
    }

    @Test
    public void videoFrameProcessorFactoryByNameOrIllegalState() throws Exception {
        assertTrue(get(5) instanceof DefaultVideoFrameProcessor.Factory);
        // a_2 defined again by a loader that has no effect module
        ClassLoader withoutEffects = new ClassLoader(a_2.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Refusing every class under this package prefix makes the effect factory class
                // unreachable from the redefined a_2.
                if (name.startsWith("io.bidmachine.")) {
                    throw new ClassNotFoundException(name);
                }
                // All other classes go to the parent, so only a_2 is defined here and resolves its
                // references through this loader.
                if (!name.equals(a_2.class.getName())) {
                    return super.loadClass(name, resolve);
                }
                try {
                    // The class bytes are read as a resource and defined in this loader, which
                    // gives a second a_2 class distinct from the one the test compiles against.
                    byte[] code = getResourceAsStream(name.replace('.', '/') + ".class").readAllBytes();
                    return defineClass(name, code, 0, code.length);
                } catch (java.io.IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        // Reflection is needed because the redefined class is not the compiled-against a_2 type.
        // It is used through the Supplier interface, which still comes from the parent loader.
        Supplier<?> supplier = (Supplier<?>) withoutEffects.loadClass(a_2.class.getName()).getConstructor(int.class)
                .newInstance(5);
        // With the factory class missing, get reports IllegalStateException instead of letting a
        // class loading error escape.
        assertThrows(IllegalStateException.class, supplier::get);
    }

    @Test
    public void taskRunner() {
        assertTrue(get(6) instanceof TaskRunner);
        assertNotSame(get(6), get(6));
    }
}
