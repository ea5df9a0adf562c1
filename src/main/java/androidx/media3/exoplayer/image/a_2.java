/*
 * Packs several media3 and platform callbacks into one class, plus static helpers that cast
 * objects, read fields or call builder setters. The type field picks the branch in evaluate, a and
 * apply, while b and invoke act the same for every type. b decodes a bitmap and turns failures
 * into ImageDecoderException. evaluate filters ID3 frames by their four id numbers and major
 * version. a looks up an extractor constructor by reflection. apply converts an argument by type:
 * a cast, a time, a mapped list or a wrapper. invoke reports a timeout error to a player listener.
 */
package androidx.media3.exoplayer.image;

import android.adservices.adselection.AdSelectionManager;
import android.adservices.adselection.AdSelectionOutcome;
import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.app.ApplicationExitInfo;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaParser;

import androidx.arch.core.util.Function;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.BitmapUtil;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.work.impl.model.WorkSpec;

import b2.PlayerError;
import b2.TimeoutError;
import b2.PlayerEventListener;

import c2.ProcessorWrapper;

import dj.CollectionUtils;

import g5.Callback;

import java.time.Instant;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import v3.ErrorHandler;
import v3.ProcessorHandle;

public final class a_2 implements BitmapFactoryImageDecoder.BitmapDecoder, androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, Callback, Function, ErrorHandler {
    public final int type;

    public a_2(int type) {
        this.type = type;
    }

    /**
     * This and the three casts after it throw ClassCastException for a wrong type and return null
     * for null.
     */
    public static AdSelectionManager asAdSelectionManager(Object obj) {
        return (AdSelectionManager) obj;
    }

    public static AdSelectionOutcome asAdSelectionOutcome(Object obj) {
        return (AdSelectionOutcome) obj;
    }

    public static ApplicationExitInfo asApplicationExitInfo(Object obj) {
        return (ApplicationExitInfo) obj;
    }

    public static MeasurementManager asMeasurementManager(Object obj) {
        return (MeasurementManager) obj;
    }

    public static Class getMeasurementManagerClass() {
        return MeasurementManager.class;
    }

    /**
     * These two only read public fields of the MediaParser objects, so a null argument throws
     * NullPointerException.
     */
    public static MediaFormat getMediaFormat(MediaParser.TrackData trackData) {
        return trackData.mediaFormat;
    }

    public static long seekPointTimeMicros(MediaParser.SeekPoint seekPoint) {
        return seekPoint.timeMicros;
    }

    /**
     * These setters return the builder they were given, so calls can be chained.
     */
    public static FetchAndJoinCustomAudienceRequest.Builder withActivationTime(FetchAndJoinCustomAudienceRequest.Builder builder, Instant instant) {
        return builder.setActivationTime(instant);
    }

    public static DeletionRequest.Builder withEnd(DeletionRequest.Builder builder, Instant instant) {
        return builder.setEnd(instant);
    }

    public static FetchAndJoinCustomAudienceRequest.Builder withExpirationTime(FetchAndJoinCustomAudienceRequest.Builder builder, Instant instant) {
        return builder.setExpirationTime(instant);
    }

    public static DeletionRequest.Builder withStart(DeletionRequest.Builder builder, Instant instant) {
        return builder.setStart(instant);
    }

    public Bitmap b(int length, byte[] data) throws ImageDecoderException {
        try {
            // Data and length are passed on unchanged; BitmapUtil decides how many bytes to read.
            return BitmapUtil.a(length, data);
        } catch (ParserException e) {
            // A ParserException gets a message with both data.length and length, which can differ;
            // any other IOException is wrapped as is.
            throw new ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + data.length + ", input length = " + length + ")", e);
        } catch (IOException e2) {
            throw new ImageDecoderException(e2);
        }
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Type 10 rejects every frame; all other types use the id test.
        switch (this.type) {
            case 10:
                return false;
            default:
                // For example, (3, 67, 79, 77, 77) passes, (3, 67, 79, 77, 0) fails, and (2, 67,
                // 79, 77, 0) passes because major version 2 skips the fourth id check.
                if (id0 == 67 && id1 == 79 && id2 == 77) {
                    if (id3 == 77 || majorVersion == 2) {
                        return true;
                    }
                } else if (id0 == 77 && id1 == 76 && id2 == 76) {
                    if (id3 == 84 || majorVersion == 2) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Reflection failures are not caught here; they reach the caller as the declared checked
        // exceptions.
        switch (type) {
            case 8:
                // the FLAC extension is only offered when its native library is available
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
                    Class subclass = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class);
                    // The constructor taking one int is returned; callers must pass that argument
                    // when they create an extractor.
                    return subclass.getConstructor(Integer.TYPE);
                }
                // Breaking out reaches the final return, so type 8 yields null when the library is
                // not available.
                break;
            default:
                Class subclass2 = Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class);
                // Every type other than 8 returns the no-argument constructor.
                return subclass2.getConstructor(new Class[0]);
        }
        return null;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 12:
                // Only a cast: the object comes back unchanged, or ClassCastException is thrown.
                return (Track) obj;
            case 13:
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                long time = cuesWithTiming.b;
                // an unset time counts as zero
                return time == -9223372036854775807L ? 0L : time;
            case 26:
                List list = (List) obj;
                ArrayList arrayList;
                // A null list maps to null rather than to an empty list.
                if (list != null) {
                    arrayList = new ArrayList(CollectionUtils.mapCapacity(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // Order is kept, and an element of any other type throws
                        // ClassCastException partway through.
                        arrayList.add(((WorkSpec.WorkInfoPojo) it.next()).toWorkInfo());
                    }
                } else {
                    arrayList = null;
                }
                return arrayList;
            default:
                // Each call wraps the handle in a new ProcessorWrapper.
                return new ProcessorWrapper((ProcessorHandle) obj);
        }
    }

    @Override
    public void invoke(Object obj) {
        PlayerEventListener playerEventListener = (PlayerEventListener) obj;
        // A new error is built on every call, and its codes do not depend on the type field.
        playerEventListener.onPlayerError(new PlayerError(2, new TimeoutError("Player release timed out."), 1003));
    }
}
