/*
 * Bundles deferred actions for ad loads, measurement sessions, dialogs and asset-pack bookkeeping
 * into one Runnable. The kind picks a branch in run(), and each branch casts the three Object
 * slots to the types it expects. Kinds 0, 1, 8 and 9 start full-screen SCAR loads and pass this
 * same instance into the load callback; ScarAdLoaderFactory builds these with first as the
 * factory, second as the ad and third as the request. Kinds 10 to 13 record asset-pack state or
 * complete a TaskCompletionSource, and every other kind reports an ad load error to an
 * AdLoadController's tracker and listener.
 */
package ads.tasks;

import adconfig.AdError;
import adconfig.LoadMode;

import adlisteners.AdListener;
import adlisteners.AdLoadListener;

import adloading.AdLoadController;

import adtracking.AdEventTracker;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import assetpackerrors.AssetPackException;

import assetpacks.AssetEvent;
import assetpacks.PackFileStorage;
import assetpacks.PackRemover;
import assetpacks.PackServiceUpdater;
import assetpacks.PackSessionManager;
import assetpacks.PackStateNotifier;
import assetpacks.PackStateReceiver;
import assetpacks.PackStateStore;
import assetpacks.PackStatesResult;
import assetpacks.PackUpdateDispatcher;
import assetpacks.StoreOperation;

import callbacks.CallbackDispatcher;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.iab.omid.library.appodeal.adsession.AdSession;
import com.iab.omid.library.appodeal.adsession.ErrorType;

import common.DialogButtonListener;
import common.platform;

import dispatch.DispatchTask;

import errors.ErrorMapper;

import ignite.IgniteServiceConnection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import measurement.MeasurementTask;
import measurement.OmidSession;
import measurement.VisibilityTracker;

import omid.OmidAdTracker;

import scar.ScarFullscreenAd;

import scarlegacy.LegacyScarFullscreenAd;

import shared.ListenerHolder;

import support.Logger;
import support.TaskRunner;

import switchtasks.SwitchTask;

// Runs one of several small tasks, chosen by kind, on up to three stored objects.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Meaning depends on kind: for example, the OMID tracker, runnable and Handler for kind 2, or
     * the TaskCompletionSource, session manager and pack list for kind 12.
     */
    public final Object first, second, third;

    /**
     * Stores its arguments rotated: new DispatchRunnable(a, flag, b, c, k) gives first = c, second
     * = a, third = b; flag is not stored.
     */
    public DispatchRunnable(Object first, boolean flag, Object second, Object third, int kind) {
        this.kind = kind;
        this.second = first;
        this.third = second;
        this.first = third;
    }

    /**
     * Stores the arguments in the same order they are passed.
     */
    public DispatchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The callback receives this runnable, so it can reach the ad and request held in its
            // slots.
            case 0:
                ((ScarFullscreenAd) second).loadAd(new CallbackDispatcher(this, 2));
                break;
            case 1:
                ((ScarFullscreenAd) second).loadAd(new CallbackDispatcher(this, 3));
                break;
            case 2:
                OmidAdTracker tracker = (OmidAdTracker) first;
                try {
                    // Event references are cleared before the session finishes, so later calls on
                    // the tracker see null instead of a finished session.
                    tracker.mediaEvents = null;
                    tracker.adEvents = null;
                    AdSession adSession = tracker.adSession;
                    if (adSession != null) {
                        adSession.finish();
                    }
                    tracker.logEvent("destroy");
                    // The follow-up runnable is posted on the third slot's Handler after
                    // getDestroyDelay(), but only if nothing above threw.
                    Runnable runnable = (Runnable) second;
                    if (runnable != null) {
                        ((Handler) third).postDelayed(runnable, tracker.getDestroyDelay());
                    }
                    break;
                } catch (Throwable error) {
                    Logger.logThrowable(error);
                    break;
                }
            case 3:
                OmidAdTracker tracker2 = (OmidAdTracker) first;
                try {
                    AdSession adSession = tracker2.adSession;
                    if (adSession != null) {
                        // The error is sent and logged only when a session exists; with no session
                        // nothing happens.
                        adSession.error((ErrorType) second, (String) third);
                        tracker2.logEvent("error");
                        break;
                    }
                    break;
                } catch (Throwable error) {
                    Logger.logThrowable(error);
                    break;
                }
            case 4:
                // Built on platform.mActivity, with the title from second and the message from
                // third.
                AlertDialog.Builder builder = new AlertDialog.Builder(platform.mActivity);
                builder.setTitle((String) second);
                builder.setMessage((String) third);
                String[] buttons = (String[]) first;
                // Buttons are added in order as positive, negative and neutral with indices 0, 1
                // and 2; entries past the third are ignored, and an empty array gives a dialog
                // with no buttons.
                if (buttons.length >= 1) {
                    builder.setPositiveButton(buttons[0], new DialogButtonListener(0));
                }
                if (buttons.length >= 2) {
                    builder.setNegativeButton(buttons[1], new DialogButtonListener(1));
                }
                if (buttons.length >= 3) {
                    builder.setNeutralButton(buttons[2], new DialogButtonListener(2));
                }
                builder.create().show();
                break;
            case 5:
                VisibilityTracker visibilityTracker = (VisibilityTracker) first;
                // The measurement is queued to the main thread first, then the second slot's
                // runnable is scheduled on the Handler one second later.
                TaskRunner.runOnMainThread(new MeasurementTask(visibilityTracker, 1));
                ((Handler) third).postDelayed((Runnable) second, 1000);
                break;
            case 6:
                OmidSession session = (OmidSession) first;
                try {
                    AdSession adSession2 = session.adSession;
                    if (adSession2 != null) {
                        adSession2.error((ErrorType) second, (String) third);
                        OmidSession.logEvent("error");
                        break;
                    }
                    break;
                } catch (Throwable error2) {
                    Logger.logThrowable(error2);
                    break;
                }
            case 7:
                ((IgniteServiceConnection) first).handleServiceConnected((ComponentName) second, (IBinder) third);
                break;
            case 8:
                ((LegacyScarFullscreenAd) second).loadAd(new SwitchTask(this, 16));
                break;
            case 9:
                ((LegacyScarFullscreenAd) second).loadAd(new SwitchTask(this, 17));
                break;
            case 10:
                Bundle bundle = (Bundle) third;
                AssetEvent assetEvent = (AssetEvent) first;
                PackUpdateDispatcher dispatcher = (PackUpdateDispatcher) second;
                PackStateStore stateStore = dispatcher.stateStore;
                stateStore.getClass();
                // The store operation applies the bundle; the event is forwarded and the updater
                // refreshed only when it returns true.
                if (((Boolean) stateStore.execute(new StoreOperation(stateStore, bundle, 1))).booleanValue()) {
                    // The DispatchTask carrying the event is posted to the main handler before
                    // refresh() runs on the updater.
                    dispatcher.mainHandler.post(new DispatchTask(21, dispatcher, assetEvent));
                    ((PackServiceUpdater) dispatcher.serviceUpdater.get()).refresh();
                    break;
                }
                break;
            case 11:
                Bundle bundle2 = (Bundle) third;
                AssetEvent assetEvent2 = (AssetEvent) first;
                PackStateReceiver receiver = (PackStateReceiver) second;
                PackStateStore stateStore2 = receiver.stateStore;
                stateStore2.getClass();
                // Same flow as kind 10, except the event goes through the notifier's handler as
                // DispatchTask kind 23.
                if (((Boolean) stateStore2.execute(new StoreOperation(stateStore2, bundle2, 1))).booleanValue()) {
                    PackStateNotifier notifier = receiver.notifier;
                    notifier.getClass();
                    notifier.handler.post(new DispatchTask(23, notifier, assetEvent2));
                    ((PackServiceUpdater) receiver.serviceUpdater.get()).refresh();
                    break;
                }
                break;
            case 12:
                PackSessionManager sessionManager = (PackSessionManager) second;
                ArrayList packNames = (ArrayList) third;
                // First pass: collect each pack's state and sum sizeBytes. A repeated name is
                // counted twice in the total but keeps only its last state in the map.
                HashMap states = new HashMap();
                int size = packNames.size();
                long totalBytes = 0;
                for (int i2 = 0; i2 < size; i2++) {
                    String packName = (String) packNames.get(i2);
                    try {
                        AssetEvent state = sessionManager.getPackState(1, packName);
                        totalBytes += state.sizeBytes;
                        states.put(packName, state);
                    } catch (AssetPackException e) {
                        ((TaskCompletionSource) first).setException(e);
                        return;
                    }
                }
                int size2 = packNames.size();
                int i3 = 0;
                while (true) {
                    if (i3 < size2) {
                        String packName2 = (String) packNames.get(i3);
                        try {
                            // Each pack gets a new id from the shared counter, and statuses 1, 2
                            // and 3 are reported in that order.
                            int sessionId = PackSessionManager.SESSION_COUNTER.getAndIncrement();
                            sessionManager.reportStatus(sessionId, 1, packName2);
                            sessionManager.reportStatus(sessionId, 2, packName2);
                            sessionManager.reportStatus(sessionId, 3, packName2);
                            i3++;
                        } catch (AssetPackException e2) {
                            ((TaskCompletionSource) first).setException(e2);
                            break;
                        }
                    } else {
                        ((TaskCompletionSource) first).setResult(new PackStatesResult(totalBytes, states));
                        break;
                    }
                }
                break;
            case 13:
                PackRemover remover = (PackRemover) second;
                String removedPack = (String) third;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) first;
                PackFileStorage storage = remover.fileStorage;
                // A pack directory that does not exist counts as removed; otherwise the result
                // depends on the recursive delete succeeding.
                if (storage.getPackDirectory(removedPack).exists() ? PackFileStorage.deleteRecursively(storage.getPackDirectory(removedPack)) : true) {
                    // The task completes before the updater hears of the removal.
                    taskCompletionSource.setResult(null);
                    ((PackServiceUpdater) remover.serviceUpdater.get()).onPackRemoved(removedPack);
                    break;
                } else {
                    taskCompletionSource.setException(new IOException(androidx.compose.runtime.a_2.v("Failed to remove pack ", removedPack, ".")));
                    break;
                }
            default:
                AdLoadController controller = (AdLoadController) first;
                AdError adError = (AdError) second;
                ListenerHolder listenerHolder = (ListenerHolder) third;
                AdEventTracker eventTracker = controller.eventTracker;
                // The event tracker is told about the error before any listener, and even when no
                // listener holder is present.
                if (eventTracker != null) {
                    ((OmidSession) eventTracker).onAdError(adError);
                }
                if (listenerHolder != null) {
                    AdListener listener = (AdLoadListener) listenerHolder.listener;
                    // A partial-load failure that arrives after display started but before it
                    // finished is reported as expiry, not as a load failure.
                    if (controller.loadMode == LoadMode.PartialLoad && controller.displayStarted.get() && !controller.displayFinished.get()) {
                        LoadMode loadMode = controller.loadMode;
                        // the message is built but never logged
                        new StringBuilder().append(loadMode).append(" load failed after display - ").append(adError);
                        listener.onAdExpired();
                        break;
                    } else if (adError.code == 6) {
                        listener.onAdExpired();
                        break;
                    } else {
                        listener.onAdLoadFailed(ErrorMapper.toLoadError(adError));
                        break;
                    }
                }
                break;
        }
    }
}
