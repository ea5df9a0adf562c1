/*
 * Exercises the unrelated roles of an a_2 built with 3: acquiring a DRM object, streaming a
 * string's chars or code points, and forwarding callbacks to listeners and event dispatchers.
 */
package androidx.core.view.inputmethod;

import static org.junit.Assert.*;

import androidx.media3.common.FlagSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {
    private final a_2 callback = new a_2(3);

    @Test
    public void acquiresFrameworkDrmOrFallsBackToDummy() {
        UUID widevine = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
        // The UUID held in widevine yields a framework DRM, while a null UUID falls back to the
        // dummy DRM instead of throwing.
        assertTrue(callback.acquireExoMediaDrm(widevine) instanceof FrameworkMediaDrm);
        assertTrue(callback.acquireExoMediaDrm(null) instanceof DummyExoMediaDrm);
    }

    @Test
    public void streamsCharsAndCodePoints() {
        // One plain char, then a surrogate pair. charsStream yields three values, with the pair
        // split into its halves, while codePointsStream merges the pair into the single code point
        // 0x1F600.
        String text = "a\uD83D\uDE00";
        assertArrayEquals(new int[] {'a', 0xD83D, 0xDE00}, a_2.charsStream(text).toArray());
        assertArrayEquals(new int[] {'a', 0x1F600}, a_2.codePointsStream(text).toArray());
    }

    @Test
    public void callbacks() {
        AnalyticsListener listener = new AnalyticsListener() {};
        callback.invoke(listener);
        // Null is not tolerated. Because b casts its first argument, an Object that is not a
        // listener fails with ClassCastException.
        assertThrows(NullPointerException.class, () -> callback.invoke(null));
        callback.b(listener, new FlagSet());
        assertThrows(ClassCastException.class, () -> callback.b(new Object(), new FlagSet()));
        int[] events = {0};
        // accept must notify the dispatcher exactly once, which is counted through the one-element
        // array that the lambda can change.
        callback.accept(new DrmSessionEventListener.EventDispatcher(() -> events[0]++));
        assertEquals(1, events[0]);
        callback.release();
    }
}
