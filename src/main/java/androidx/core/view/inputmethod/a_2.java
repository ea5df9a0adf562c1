/*
 * Gathers small callbacks for several media3 interfaces into one class, plus static helpers that
 * cast or forward to platform types. Its constructors only record an int type code.
 * acquireExoMediaDrm builds a framework DRM and falls back to a dummy one on failure. The listener
 * callbacks only cast their argument, and accept calls b() on it. release does nothing.
 */
package androidx.core.view.inputmethod;

import android.media.AudioProfile;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.util.stream.IntStream;

import java.util.Locale;
import java.util.UUID;

public final class a_2 implements ListenerSet.Event, ListenerSet.IterationFinishedEvent, Consumer, DrmSessionManager.DrmSessionReference, ExoMediaDrm.Provider {
    public final int eventType;

    public a_2(int eventType) {
        this.eventType = eventType;
    }

    public a_2(AnalyticsListener.EventTime eventTime, int eventType) {
        this.eventType = eventType;
    }

    public a_2(AnalyticsListener.EventTime eventTime, Object obj, int eventType) {
        this.eventType = eventType;
    }

    public a_2(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int eventType) {
        this.eventType = eventType;
    }

    /**
     * This overload and the next two fix the type code at 11, 10 and 21 whatever their arguments;
     * their distinct parameter orders keep them apart from the other constructors.
     */
    public a_2(int i, long value, AnalyticsListener.EventTime eventTime) {
        this.eventType = 11;
    }

    public a_2(AnalyticsListener.EventTime eventTime, long value) {
        this.eventType = 10;
    }

    public a_2(AnalyticsListener.EventTime eventTime, boolean flag, int i) {
        this.eventType = 21;
    }

    /**
     * A plain cast: any other type throws ClassCastException, and null passes through as null.
     */
    public static AudioProfile asAudioProfile(Object obj) {
        return (AudioProfile) obj;
    }

    /**
     * chars() yields UTF-16 code units, so a character outside the basic plane counts twice; for
     * "a" followed by an emoji this gives 3 values, where the next method's codePoints() gives 2.
     */
    public static IntStream charsStream(CharSequence charSequence) {
        return charSequence.chars();
    }

    public static IntStream codePointsStream(CharSequence charSequence) {
        return charSequence.codePoints();
    }

    /**
     * Returns the DISPLAY constant, for use with the Locale methods that take a category.
     */
    public static Locale.Category getDisplayCategory() {
        return Locale.Category.DISPLAY;
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        // Catching Exception covers both checked and runtime failures from the constructor; an
        // Error still propagates.
        try {
            return new FrameworkMediaDrm(uuid);
        } catch (Exception e) {
            // fall back to a no-op DRM when the framework one is unavailable
            Log.c("Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
            return new DummyExoMediaDrm();
        }
    }

    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).b();
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // getClass() throws NullPointerException on a null listener, so a null entry fails here
        // rather than passing silently.
        analyticsListener.getClass();
    }

    @Override
    public void b(Object obj, FlagSet eventFlags) {
        // Only the cast runs, so a wrong type throws ClassCastException; eventFlags is not read.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
    }

    @Override
    public void release() {
    }
}
