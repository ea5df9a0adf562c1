/*
 * Supplies one of several objects on demand, chosen by the int type fixed at construction. get()
 * switches on that code: it builds a listening single-thread executor, a 16-character URL-safe
 * random id from one of three random sources, a LoadControl, a TaskRunner, or a frame processor
 * factory built through reflection. One code always throws. Codes 0 to 3, 6 and the default case
 * build a new object on every call.
 */
package androidx.media3.datasource;

import android.util.Base64;

import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

import b2.LoadControl;

import c2.RandomHolder;

import g5.Supplier;

import ie.BufferAllocator;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import l5.ListeningExecutorService;
import l5.ExecutorAdapter;
import l5.ScheduledExecutorAdapter;

import ld.VideoFrameProcessorFactory;

import sd.TaskRunner;

import td.RandomProvider;

public final class a_2 implements Supplier {
    /**
     * Selects the branch in get(); any value other than 0 to 6, negative ones included, reaches
     * the default case.
     */
    public final int type;

    public a_2(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                // A fresh executor and thread are made on every call; the caller owns the result
                // and must shut it down.
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                // wrap the plain executor so that it can be listened to
                return executorService instanceof ListeningExecutorService ? (ListeningExecutorService) executorService
                        : executorService instanceof ScheduledExecutorService
                                ? new ScheduledExecutorAdapter((ScheduledExecutorService) executorService)
                                : new ExecutorAdapter(executorService);
            case 1:
                // 12 random bytes encode to exactly 16 Base64 characters with no padding. URL_SAFE
                // plus NO_WRAP leaves no '+', '/' or line breaks in the result.
                byte[] sessionBytes = new byte[12];
                DefaultPlaybackSessionManager.i.nextBytes(sessionBytes);
                return Base64.encodeToString(sessionBytes, Base64.URL_SAFE | Base64.NO_WRAP);
            case 2:
                // A new BufferAllocator is made per call, so no two LoadControl objects share
                // buffers.
                return new LoadControl(new BufferAllocator(1), 50000, 50000, 2500, 5000);
            case 3:
                // Same encoding as case 1, but with the random source held by RandomHolder.
                byte[] bytes = new byte[12];
                RandomHolder.random.nextBytes(bytes);
                return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
            case 4:
                // Type 4 can never produce a value; every call throws.
                throw new IllegalStateException();
            case 5:
                VideoFrameProcessorFactory videoFrameProcessorFactory = null;
                Class cls;
                try {
                    cls = Class.forName("io.bidmachine.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                    // Creates the builder through its no-argument constructor, then calls build()
                    // on it, both by reflection.
                    videoFrameProcessorFactory = (VideoFrameProcessorFactory) cls.getMethod("build", new Class[0]).invoke(cls.getConstructor(new Class[0]).newInstance(new Object[0]), new Object[0]);
                    // This check sits inside the try, so a null result is also rethrown as
                    // IllegalStateException, together with a missing class, a missing method or a
                    // failed cast.
                    Objects.requireNonNull(videoFrameProcessorFactory);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return videoFrameProcessorFactory;
            case 6:
                return new TaskRunner();
            default:
                // Same encoding again, drawing from RandomProvider's random source.
                byte[] randomBytes = new byte[12];
                RandomProvider.random.nextBytes(randomBytes);
                return Base64.encodeToString(randomBytes, Base64.URL_SAFE | Base64.NO_WRAP);
        }
    }
}
