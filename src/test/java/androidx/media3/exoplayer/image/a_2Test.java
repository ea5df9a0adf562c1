/*
 * Covers an a_2 functional object under several type values, with Robolectric doing the bitmap
 * encoding and decoding. Type 0 decodes images, matches four-character frame ids, wraps a
 * processor handle and reports a release timeout. Type 8 looks up an extractor constructor. Types
 * 12, 13 and 26 apply an identity mapping, a time mapping and a list mapping.
 */
package androidx.media3.exoplayer.image;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import androidx.media3.decoder.flac.FlacExtractor;
import androidx.media3.decoder.midi.MidiExtractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import b2.PlayerError;
import b2.TimeoutError;
import c2.ProcessorWrapper;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import v3.ProcessorHandle;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {
    private final a_2 fn = new a_2(0);

    @Test
    public void decodesBitmapOrNamesBothLengths() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4 by 3 PNG, so a correct decode proves the dimensions pass through. png.size() is
        // passed as the input length, which matches the array.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap bitmap = fn.b(png.size(), png.toByteArray());
        assertEquals(4, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());

        // Once the shadow stops accepting invalid data, three bytes that are not an image make
        // decoding fail.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ImageDecoderException e = assertThrows(ImageDecoderException.class, () -> fn.b(2, new byte[] {1, 2, 3}));
        // The message must report both the array length and the length argument, here 3 and 2,
        // which are deliberately different.
        assertTrue(e.getMessage(), e.getMessage().contains("(data.length = 3, input length = 2)"));
    }

    @Test
    public void framePredicateTakesCommAndMllt() {
        // COMM and MLLT are accepted, and so are COM and MLL with a zero fourth character when the
        // first argument is 2. MLLX is rejected.
        assertTrue(fn.evaluate(3, 'C', 'O', 'M', 'M'));
        assertTrue(fn.evaluate(4, 'M', 'L', 'L', 'T'));
        assertTrue(fn.evaluate(2, 'C', 'O', 'M', 0));
        assertTrue(fn.evaluate(2, 'M', 'L', 'L', 0));
        assertFalse(fn.evaluate(3, 'M', 'L', 'L', 'X'));
        // The same arguments give false under type 10, so this matching is not shared by that
        // type.
        assertFalse(new a_2(10).evaluate(3, 'C', 'O', 'M', 'M'));
    }

    @Test
    public void extensionConstructorsByName() throws Exception {
        // Type 8 returns a constructor that takes an int, given 0 here, while type 0 returns a
        // no-argument constructor.
        assertTrue(new a_2(8).a().newInstance(0) instanceof FlacExtractor);
        assertTrue(fn.a().newInstance() instanceof MidiExtractor);
    }

    @Test
    public void applyByType() {
        Track track = new Track();
        assertSame(track, new a_2(12).apply(track));
        assertEquals(5000L, new a_2(13).apply(new CuesWithTiming(5000)));
        // A start time one above Long.MIN_VALUE maps to 0 instead of passing through, while 5000
        // above is returned unchanged.
        assertEquals(0L, new a_2(13).apply(new CuesWithTiming(-9223372036854775807L)));
        ProcessorHandle handle = new ProcessorHandle() {};
        // Type 0 wraps the handle in a ProcessorWrapper that keeps the very same instance.
        assertSame(handle, ((ProcessorWrapper) fn.apply(handle)).handle);
    }

    @Test
    public void mapsWorkInfoPojos() {
        List<WorkSpec.WorkInfoPojo> pojos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            WorkSpec.WorkInfoPojo pojo = new WorkSpec.WorkInfoPojo();
            pojo.id = UUID.randomUUID().toString();
            pojo.state = WorkInfo.State.RUNNING;
            pojo.output = Data.EMPTY;
            pojo.tags = Collections.emptyList();
            pojos.add(pojo);
        }
        // Type 26 maps each pojo through toWorkInfo and keeps list order. A null list maps to
        // null.
        assertEquals(Arrays.asList(pojos.get(0).toWorkInfo(), pojos.get(1).toWorkInfo()), new a_2(26).apply(pojos));
        assertNull(new a_2(26).apply(null));
    }

    @Test
    public void reportsReleaseTimeout() {
        List<PlayerError> errors = new ArrayList<>();
        // The listener is called synchronously and receives exactly one error, whose cause carries
        // the fixed release message.
        fn.invoke((b2.PlayerEventListener) errors::add);
        PlayerError error = errors.get(0);
        assertEquals(2, error.type);
        assertEquals(1003, error.errorCode);
        assertTrue(error.getCause() instanceof TimeoutError);
        assertEquals("Player release timed out.", error.getCause().getMessage());
    }
}
