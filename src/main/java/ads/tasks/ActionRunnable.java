/*
 * Bundles many unrelated deferred actions into one Runnable. The int kind picks a branch in run(),
 * and that branch casts the single target to the type it needs, so each kind must be paired with
 * the right target type or run() throws ClassCastException. Most branches make one call, such as
 * starting a load, releasing a player or firing a listener. Kinds 8 and 26 post this same instance
 * back onto a view, which turns it into a repeating timer. Kind 12 holds its target through a
 * WeakReference, and any kind without its own case, negative ones included, calls
 * Refresher.refresh().
 */
package ads.tasks;

import adloading.AdLoadController;

import adobjects.AdObject;

import adstate.AdStateUpdater;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.customview.widget.ViewDragHelper;

import callbacks.CallbackDispatcher;

import com.fyber.inneractive.sdk.ignite.k_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.f;
import com.tencent.bugly.proguard.ag_2;
import com.tencent.bugly.proguard.au;

import continuations.TaskContinuation;

import controllerholders.ControllerHolder;

import countdown.CountdownListener;
import countdown.CountdownState;
import countdown.CountdownView;

import deferred.DeferredAction;

import dispatch.DispatchTask;

import errors.ErrorCodes;

import extraction.ExtractorHolder;

import identity.InstallationIds;

import ignite.IgniteServiceConnection;

import ignitelog.LoggerHolder;

import igniteerrors.ErrorDetails;

import ignitetracking.ErrorCode;
import ignitetracking.ErrorReporter;
import ignitetracking.EventType;

import images.ImageLoader;

import imagetasks.ImageLoadTask;

import io.bidmachine.AdRequest;
import io.bidmachine.TrackEventType;
import io.bidmachine.m_2;
import io.bidmachine.nativead.view.VideoPlayerActivity;
import io.bidmachine.q1_2;
import io.bidmachine.q_2;
import io.bidmachine.w1_2;
import io.bidmachine.x1_2;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import layoutwait.ViewsReadyWaiter;

import loaders.LoaderCallback;

import media.MediaPeriod;
import media.SampleQueue;

import player.ClickHandler;
import player.Controller;
import player.LinkOpener;
import player.PlayerCallbacks;
import player.PlayerView;
import player.PreDrawWaiter;

import playerholders.PlayerHolder;

import progress.CloseButtonControl;
import progress.DelayedHide;
import progress.ProgressControl;
import progress.ProgressTicker;

import refresh.Refresher;

import remotefetch.BackoffInfo;
import remotefetch.FetchScheduler;

import scar.ScarBannerAd;

import scarlegacy.LegacyScarBannerAd;

import shared.Extractor;
import shared.ListenerHolder;

import sheetsupport.SettlingTracker;

import support.Logger;
import support.NetworkRequest;
import support.RequestState;
import support.TaskRunner;

import vastholders.VastViewHolder;

// Runs one of several small tasks, chosen by kind, on the stored target.
public final class ActionRunnable implements Runnable {
    /**
     * Fixed at construction; selects the branch in run(), and values outside 0–28 all reach the
     * default branch.
     */
    public final int kind;
    /**
     * Cast in run() to the type of the chosen branch; for kind 12 it is a WeakReference rather
     * than the object itself.
     */
    public final Object target;

    /**
     * Always builds kind 28 around the listener holder; run() then calls c() on the holder's
     * listener.
     */
    public ActionRunnable(AdLoadController controller, ListenerHolder listenerHolder) {
        this.kind = 28;
        this.target = listenerHolder;
    }

    /**
     * Kind 12 wraps the task in a WeakReference so a queued runnable does not keep it reachable;
     * if it has been collected by run time, nothing happens.
     */
    public ActionRunnable(x1_2 initTask) {
        this.kind = 12;
        this.target = new WeakReference(initTask);
    }

    /**
     * General form: the caller is responsible for passing a target whose type matches what the
     * branch for this kind casts to.
     */
    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Binds the Ignite remote service; "too many bind requests" failures are not reported.
    private void bindIgniteService() {
        // The whole bind runs while holding the connection's lock, so concurrent bind attempts on
        // the same connection happen one at a time.
        Object lock = ((IgniteServiceConnection) this.target).lock;
        synchronized (lock) {
            Intent intent = new Intent();
            // Explicit intent: the component is a fixed service class name inside the package
            // stored on the connection.
            intent.setClassName(((IgniteServiceConnection) this.target).packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService");
            IgniteServiceConnection connection = (IgniteServiceConnection) this.target;
            Context context = connection.context;
            // With no context the method returns without binding, logging or reporting.
            if (context != null) {
                try {
                    // BIND_AUTO_CREATE creates the service if it is not already running; the
                    // connection object itself receives the bind callbacks.
                    context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                } catch (Throwable throwable) {
                    Object[] args = {throwable};
                    k_2 logger = LoggerHolder.INSTANCE.logger;
                    // Logging depends on a logger being installed in LoggerHolder; the error
                    // report below is decided independently of it.
                    if (logger != null) {
                        logger.e("Failed to bind IgniteRemoteService", args);
                    }
                    // A throwable with a null message is reported; only messages containing that
                    // exact text are skipped.
                    if (throwable.getMessage() == null || !throwable.getMessage().contains("Too many bind requests")) {
                        ErrorReporter.report(EventType.ONE_DT_GENERAL_ERROR, ErrorDetails.create(throwable, ErrorCode.IGNITE_SERVICE_UNAVAILABLE));
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Starts the banner load that ScarAdLoaderFactory.c posts in mode 0, passing a null
            // argument.
            case 0: {
                ((ScarBannerAd) this.target).loadAd(null);
                return;
            }
            case 1: {
                AdStateUpdater updater = (AdStateUpdater) this.target;
                // The state applied is pendingState as read at run time, not at the time this
                // runnable was built.
                updater.update(updater.pendingState);
                return;
            }
            case 2: {
                ImageLoadTask task = (ImageLoadTask) this.target;
                ImageLoader loader = (ImageLoader) task.loader;
                // The view may have been collected since the load started; a cleared reference or
                // a null drawable both fall through to the log message.
                ImageView imageView = (ImageView) ((WeakReference) task.imageViewRef).get();
                if (imageView != null) {
                    BitmapDrawable drawable = (BitmapDrawable) task.drawable;
                    if (drawable != null) {
                        // getClass() throws NullPointerException if loader is null, before the
                        // view is touched.
                        loader.getClass();
                        imageView.setImageDrawable(drawable);
                        return;
                    }
                }
                loader.getClass();
                Logger.logMessage("Target ImageView or Bitmap is invalid");
                return;
            }
            case 3: {
                // Failures while clearing the keep-screen-on flag are logged instead of
                // propagating to the posting thread.
                try {
                    ((VideoPlayerActivity) this.target).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } catch (Exception exception) {
                    Logger.logThrowable(exception);
                }
                return;
            }
            case 4: {
                f request = (f) this.target;
                request.f.set(true);
                request.d.abort();
                request.a();
                return;
            }
            case 5: {
                ag_2.c((List) this.target);
                return;
            }
            case 6: {
                au.a((au) this.target);
                return;
            }
            case 7: {
                SettlingTracker tracker = (SettlingTracker) this.target;
                // Cleared before any other step, so this pending run counts as consumed even if
                // the branches below do nothing.
                tracker.posted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) tracker.behavior;
                ViewDragHelper helper = behavior.M;
                // While the drag helper is still moving, settleTo(targetState) is called again;
                // once it stops, C(targetState) runs only when L equals 2.
                if (helper != null && helper.continueSettling(true)) {
                    tracker.settleTo(tracker.targetState);
                } else if (behavior.L == 2) {
                    behavior.C(tracker.targetState);
                }
                return;
            }
            case 8: {
                CountdownView countdownView = (CountdownView) this.target;
                CountdownState state = countdownView.state;
                // Without a progress control nothing is updated and nothing is reposted, so the
                // timer loop ends here.
                if (countdownView.progressControl != null) {
                    long elapsed = state.elapsedMs;
                    // While the view is hidden, elapsed does not advance but the loop keeps
                    // reposting, so the countdown pauses instead of finishing.
                    if (countdownView.isShown()) {
                        elapsed += 50L;
                        state.elapsedMs = elapsed;
                        ProgressControl progressControl = countdownView.progressControl;
                        long duration = state.durationMs;
                        // Example: durationMs 5000 and elapsedMs 1250 give 100*1250/5000 = 25
                        // percent and ceil(3750/1000.0) = 4 seconds left.
                        progressControl.updateCountdown((int) (100L * elapsed / duration), (int) Math.ceil((duration - elapsed) / 1000.0));
                    }
                    if (elapsed >= state.durationMs) {
                        countdownView.finish();
                        // finish() runs whenever the time is up, but the listener is told only
                        // when autoCloseDelay is positive.
                        if (state.autoCloseDelay > 0.0F) {
                            CountdownListener listener = countdownView.listener;
                            if (listener != null) {
                                listener.onCountdownFinished();
                            }
                        }
                    } else {
                        // Reposts this same instance, giving a tick roughly every 50 ms until
                        // elapsed reaches durationMs.
                        countdownView.postDelayed(this, 50L);
                    }
                }
                return;
            }
            case 9: {
                ((LoaderCallback) this.target).onLoaderReleased();
                return;
            }
            case 10: {
                q_2 registry = q_2.a();
                AdRequest adRequest = (AdRequest) this.target;
                // Looks up a stored response by the request's parameters; null means none is
                // available.
                m_2 response = registry.c(adRequest.adRequestParameters);
                if (response != null) {
                    adRequest.processApiRequestSuccess(response);
                } else {
                    // The failure is reported before cancel() is called.
                    adRequest.processApiRequestFail(ErrorCodes.REQUEST_FAILED, false);
                    adRequest.cancel();
                }
                return;
            }
            case 11: {
                try {
                    // The try covers only destruction; u is set to null afterwards even if
                    // onDestroy() throws, so a second run does nothing.
                    AdObject adObject = ((m_2) this.target).u;
                    if (adObject != null) {
                        adObject.onDestroy();
                    }
                } catch (Throwable throwable) {
                    Logger.logThrowable(throwable);
                }
                ((m_2) this.target).u = null;
                return;
            }
            case 12: {
                // Null once the task has been collected; then neither the event nor the background
                // work happens.
                x1_2 initTask = (x1_2) ((WeakReference) this.target).get();
                if (initTask != null) {
                    // The InitLoading start event is recorded before the background work is
                    // queued.
                    initTask.c.eventStart(TrackEventType.InitLoading, null);
                    TaskRunner.runInBackground(new w1_2(initTask));
                }
                return;
            }
            case 13: {
                ((DeferredAction) this.target).delegate.execute();
                return;
            }
            case 14: {
                FetchScheduler scheduler = (FetchScheduler) this.target;
                boolean canFetch;
                // Checking and marking the fetch under the scheduler's lock means two concurrent
                // runs cannot both start one; the rest runs outside the lock.
                synchronized (scheduler) {
                    canFetch = scheduler.canStartFetch();
                    if (canFetch) {
                        scheduler.setFetchInProgress(true);
                    }
                }
                if (canFetch) {
                    BackoffInfo backoff = scheduler.backoffStore.getBackoffInfo();
                    // While the current clock time is still before retryUntil, only a retry is
                    // scheduled and no id or token is requested.
                    if (new Date(scheduler.clock.currentTimeMillis()).before(backoff.retryUntil)) {
                        scheduler.scheduleRetry();
                    } else {
                        InstallationIds ids = (InstallationIds) scheduler.idProvider;
                        Task idTask = ids.getId();
                        Task tokenTask = ids.getToken();
                        // whenAllComplete waits for both the id and the token task whether they
                        // succeed or fail; the fetch continuation then runs on the scheduler's
                        // executor, and the second whenAllComplete chains d_2 after that fetch
                        // task finishes.
                        Task fetchTask = Tasks.whenAllComplete(idTask, tokenTask)
                                .continueWithTask(scheduler.executor, new TaskContinuation(scheduler, idTask, tokenTask, 12));
                        Tasks.whenAllComplete(fetchTask).continueWith(scheduler.executor, new io.bidmachine.d_2(13, scheduler, fetchTask));
                    }
                }
                return;
            }
            case 15: {
                bindIgniteService();
                return;
            }
            case 16: {
                try {
                    // The reference is cleared only after release() returns; if release throws,
                    // holder.player keeps it and the throwable is logged.
                    PlayerHolder holder = (PlayerHolder) this.target;
                    PlayerView player = holder.player;
                    if (player != null) {
                        player.release();
                        holder.player = null;
                    }
                } catch (Throwable throwable) {
                    Logger.logThrowable(throwable);
                }
                return;
            }
            case 17: {
                try {
                    // Same release pattern as kind 16: destroy first, clear the field only on
                    // success, and log any throwable.
                    ControllerHolder holder = (ControllerHolder) this.target;
                    Controller controller = (Controller) holder.controller;
                    if (controller != null) {
                        controller.destroy();
                        holder.controller = null;
                    }
                } catch (Throwable throwable) {
                    Logger.logThrowable(throwable);
                }
                return;
            }
            case 18: {
                VastViewHolder holder = (VastViewHolder) this.target;
                io.bidmachine.iab.vast.activity.e_2 vastView = holder.vastView;
                if (vastView != null) {
                    // Unlike kinds 16 and 17 there is no try here, so an exception from u()
                    // propagates and vastView stays set.
                    vastView.u();
                    holder.vastView = null;
                }
                return;
            }
            case 19: {
                NetworkRequest request = (NetworkRequest) this.target;
                // _access$100 runs whether or not a callback is set; the callback fires only if
                // one is present and the request is not canceled.
                NetworkRequest._access$100(request);
                if (request.callback != null && !request.isCanceled()) {
                    // Any state other than RequestState.Success leads to onFail with errorResult.
                    if (request.currentState == RequestState.Success) {
                        request.callback.onSuccess(request.requestResult);
                    } else {
                        request.callback.onFail(request.errorResult);
                    }
                }
                return;
            }
            case 20: {
                MediaPeriod period = (MediaPeriod) this.target;
                SampleQueue[] sampleQueues = period.sampleQueues;
                // Each queue is reset with true, and its session is released with that queue's
                // event dispatcher; clearing session and format keeps a later run from releasing
                // it twice.
                for (int i = 0; i < sampleQueues.length; i++) {
                    SampleQueue queue = sampleQueues[i];
                    queue.reset(true);
                    CallbackDispatcher session = queue.session;
                    if (session != null) {
                        session.release(queue.eventDispatcher);
                        queue.session = null;
                        queue.format = null;
                    }
                }
                // The extractor is released at most once, and input is cleared even when no
                // extractor is present.
                ExtractorHolder extractorHolder = period.extractorHolder;
                Extractor extractor = (Extractor) extractorHolder.extractor;
                if (extractor != null) {
                    extractor.release();
                    extractorHolder.extractor = null;
                }
                extractorHolder.input = null;
                return;
            }
            case 21: {
                View endIconView = ((TextInputLayout) this.target).d.h;
                // jumpDrawablesToCurrentState makes the view's drawables skip the state-change
                // animation that the programmatic click would show.
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            }
            case 22: {
                ((LegacyScarBannerAd) this.target).loadAd(null);
                return;
            }
            case 23: {
                // The DispatchTask's own target is the ClickHandler whose opener holds the URL.
                LinkOpener opener = ((ClickHandler) ((DispatchTask) this.target).target).opener;
                String url = opener.url;
                // Opening is skipped while another open is in progress and when the URL is null or
                // empty.
                if (!opener.opening.get() && !TextUtils.isEmpty(url)) {
                    opener.open(url, new net.pubnative.lite.sdk.utils.browser.a_2(opener, 24));
                }
                return;
            }
            case 24: {
                ViewsReadyWaiter waiter = (ViewsReadyWaiter) this.target;
                // Views whose height and width are both zero or less wait for a pre-draw pass
                // through PreDrawWaiter; a view with either dimension positive counts as ready at
                // once and lowers pending.
                View[] views = (View[]) waiter.views;
                for (int i = 0; i < views.length; i++) {
                    View view = views[i];
                    if (view.getHeight() <= 0 && view.getWidth() <= 0) {
                        view.getViewTreeObserver().addOnPreDrawListener(new PreDrawWaiter(this, view));
                    } else if (--waiter.pending == 0) {
                        DispatchTask callback = (DispatchTask) waiter.callback;
                        if (callback != null) {
                            callback.run();
                            waiter.callback = null;
                        }
                    }
                }
                return;
            }
            case 25: {
                CloseButtonControl control = (CloseButtonControl) this.target;
                // Cleared first, so a new hide can be scheduled even when no fade is started
                // below.
                control.hideScheduled = false;
                View button = control.button;
                if (button != null && control.container != null) {
                    // The fade needs both a button and a container; it lasts 400 ms on a hardware
                    // layer, and fadeListener is told when it ends.
                    button.animate().alpha(0.0f).setDuration(400L).setListener(control.fadeListener).withLayer();
                }
                return;
            }
            case 26: {
                ProgressTicker ticker = (ProgressTicker) this.target;
                PlayerCallbacks callbacks = ticker.callbacks;
                long elapsed = ticker.elapsedMs;
                View view = ticker.view;
                if (view.isShown()) {
                    // Clamped so elapsed never passes durationMs: with duration 5000 and elapsed
                    // 4990 the next tick gives 5000, not 5006.
                    elapsed = Math.min(ticker.durationMs, elapsed + 16L);
                    ticker.elapsedMs = elapsed;
                    long duration = ticker.durationMs;
                    float percent = elapsed * 100.0F / duration;
                    // Integer division truncates the seconds, so 4990 ms counts as 4 seconds.
                    int totalSeconds = (int) (duration / 1000L);
                    int elapsedSeconds = (int) (elapsed / 1000L);
                    ProgressControl progressControl = callbacks.player.closeControl;
                    if (progressControl != null) {
                        progressControl.updateProgress(percent, elapsedSeconds, totalSeconds);
                    }
                }
                // The completion check also runs while the view is hidden, but elapsed only grows
                // while it is shown, so a hidden player never completes here.
                if (elapsed >= ticker.durationMs) {
                    PlayerView player = callbacks.player;
                    CloseButtonControl closeControl = player.closeControl;
                    if (closeControl != null) {
                        closeControl.markComplete();
                    }
                    // Auto-close needs playback not already marked completed, autoClose set and a
                    // positive closeDelay.
                    if (!player.playbackState.completed.get() && player.autoClose && player.closeDelay > 0.0F) {
                        player.close();
                    }
                } else {
                    // About 60 ticks per second; the same instance is reposted until elapsed
                    // reaches durationMs.
                    view.postDelayed(this, 16L);
                }
                return;
            }
            case 27: {
                DelayedHide delayedHide = (DelayedHide) this.target;
                // hide() runs before scheduled is cleared.
                delayedHide.hide();
                delayedHide.scheduled = false;
                return;
            }
            case 28: {
                ((q1_2) ((ListenerHolder) this.target).listener).c();
                return;
            }
            // Every kind not matched above ends here.
            default: {
                ((Refresher) this.target).refresh();
                return;
            }
        }
    }
}
