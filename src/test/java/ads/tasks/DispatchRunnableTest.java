/*
 * Robolectric tests of DispatchRunnable, which takes three objects and an int kind and runs the
 * action that kind selects on them; run() builds one and runs it synchronously. The asset-pack
 * tests share a PackServiceUpdater and an AssetPackStateUpdateListener that both append to seen,
 * so their relative order can be checked. pack() lays out files of chosen sizes in a temporary
 * folder, and the state totals are checked against those sizes. Tests whose actions post work
 * drive the main looper through its shadow, with exact delays to check timing.
 */
package ads.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adconfig.AdError;
import adconfig.LoadMode;

import adlisteners.AdLoadListener;

import adloading.AdLoadController;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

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

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.iab.omid.library.appodeal.adsession.AdSession;
import com.iab.omid.library.appodeal.adsession.ErrorType;

import common.platform;

import ignite.IgniteServiceConnection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import measurement.OmidSession;
import measurement.VisibilityTracker;

import omid.OmidAdTracker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import scar.ScarFullscreenAd;

import scarlegacy.LegacyScarFullscreenAd;

import shared.ListenerHolder;

import support.Logger;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<String> seen = new ArrayList<>();
    /**
     * Records refresh and removal calls in seen, so their order against posted state updates can
     * be checked.
     */
    private final PackServiceUpdater updater = new PackServiceUpdater() {
        @Override
        public void refresh() {
            seen.add("refresh");
        }

        @Override
        public void onPackRemoved(String packName) {
            seen.add("removed " + packName);
        }
    };
    /**
     * Records each delivered state as "name status", such as "p 2".
     */
    private final AssetPackStateUpdateListener listener = state -> seen.add(state.name() + " " + state.status());

    private static void run(Object first, Object second, Object third, int kind) {
        new DispatchRunnable(first, second, third, kind).run();
    }

    /**
     * Collects the messages logged under a tag, in the order they were written.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Creates src/<name>/jigs under the temporary root with one file per size, named 0.png, 1.png
     * and so on, each holding that many zero bytes. Returns the pack folder src/<name>.
     */
    private File pack(String name, int... sizes) throws IOException {
        File jigs = new File(tmp.getRoot(), "src/" + name + "/jigs");
        jigs.mkdirs();
        for (int i = 0; i < sizes.length; i++) {
            Files.write(new File(jigs, i + ".png").toPath(), new byte[sizes[i]]);
        }
        return jigs.getParentFile();
    }

    /**
     * An empty ad unit id fails the load with "Missing ad unit id", while a non-empty one loads.
     */
    @Test
    public void kinds0And1LoadScarAdsThroughCallbackDispatcher() {
        ScarFullscreenAd interstitial = new ScarFullscreenAd("unit-1");
        ScarFullscreenAd rewarded = new ScarFullscreenAd("");
        run(null, interstitial, null, 0);
        run(null, rewarded, null, 1);
        assertTrue(interstitial.loaded);
        assertFalse(rewarded.loaded);
        assertEquals("Missing ad unit id", rewarded.loadError);
    }

    /**
     * A null unit id fails the same way as an empty one.
     */
    @Test
    public void kinds8And9LoadLegacyScarAdsThroughSwitchTask() {
        LegacyScarFullscreenAd interstitial = new LegacyScarFullscreenAd(null);
        LegacyScarFullscreenAd rewarded = new LegacyScarFullscreenAd("unit-2");
        run(null, interstitial, null, 8);
        run(null, rewarded, null, 9);
        assertEquals("Missing ad unit id", interstitial.loadError);
        assertTrue(rewarded.loaded);
    }

    /**
     * Kind 2 finishes the session, nulls both event objects and logs "destroy". It then posts the
     * runnable on the handler after the tracker's 500 ms delay: at 499 ms the runnable has not
     * run, and at 500 it has.
     */
    @Test
    public void kind2DestroysTrackerAndPostsAfterDelay() {
        AdSession session = new AdSession();
        OmidAdTracker tracker = new OmidAdTracker(session, 500);
        tracker.adEvents = new Object();
        tracker.mediaEvents = new Object();
        run(tracker, (Runnable) () -> seen.add("posted"), main, 2);
        assertNull(tracker.adEvents);
        assertNull(tracker.mediaEvents);
        assertTrue(session.finished);
        assertEquals(Arrays.asList("destroy"), logs(OmidAdTracker.TAG));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList("posted"), seen);
    }

    /**
     * With no session, the NullPointerException is logged under Logger.TAG instead of escaping
     * run.
     */
    @Test
    public void kind2LogsAThrow() {
        run(new OmidAdTracker(null, 0), (Runnable) () -> { }, null, 2);
        assertTrue(ShadowLog.getLogsForTag(Logger.TAG).get(0).throwable instanceof NullPointerException);
    }

    /**
     * Kind 3 on a tracker and kind 6 on a session add "type: message" to the session's errors. A
     * null session only logs "error" under the class's own tag.
     */
    @Test
    public void kinds3And6ReportErrorsOnlyWithASession() {
        AdSession session = new AdSession();
        run(new OmidAdTracker(session, 0), ErrorType.GENERIC, "bad", 3);
        run(new OmidAdTracker(null, 0), ErrorType.GENERIC, "lost", 3);
        run(new OmidSession(session), ErrorType.GENERIC, "worse", 6);
        run(new OmidSession(null), ErrorType.GENERIC, "lost", 6);
        assertEquals(Arrays.asList("GENERIC: bad", "GENERIC: worse"), session.errors);
        assertEquals(Arrays.asList("error"), logs(OmidAdTracker.TAG));
        assertEquals(Arrays.asList("error"), logs(OmidSession.TAG));
    }

    /**
     * Kind 4 shows a dialog on platform.mActivity built from the labels, title and message. The
     * third label becomes the neutral button, and pressing the negative button stores 1, the index
     * of "No", in dialogButton once the looper runs.
     */
    @Test
    public void kind4ShowsDialogWhoseButtonsAnswerTheirIndex() {
        platform.mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        run(new String[] {"Yes", "No", "Later", "Never"}, "Title", "Message", 4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Message", shadowOf(dialog).getMessage());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, platform.dialogButton);
    }

    /**
     * A view that is not attached measures as not visible, and kind 5 posts the runnable again
     * 1000 ms later, checked at 999 and at 1000.
     */
    @Test
    public void kind5MeasuresAndRepostsAfterOneSecond() {
        VisibilityTracker tracker = new VisibilityTracker(new View(RuntimeEnvironment.getApplication()));
        run(tracker, (Runnable) () -> seen.add("again"), main, 5);
        assertEquals(Boolean.FALSE, tracker.visible);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList("again"), seen);
    }

    /**
     * Kind 7 stores the component name and the binder on the connection as given.
     */
    @Test
    public void kind7HandsTheServiceToItsConnection() {
        IgniteServiceConnection connection = new IgniteServiceConnection();
        ComponentName name = new ComponentName("pkg", "Service");
        Binder binder = new Binder();
        run(connection, name, binder, 7);
        assertSame(name, connection.serviceName);
        assertSame(binder, connection.service);
    }

    /**
     * The same event is dispatched twice, but only the first changes the stored state, so refresh
     * runs once and one "p 2" update is posted. refresh comes before the update because it happens
     * during run, while the update waits on the main looper.
     */
    @Test
    public void kind10PostsOnlyChangingUpdatesAndRefreshes() {
        PackUpdateDispatcher dispatcher = new PackUpdateDispatcher(new PackStateStore(), main, () -> updater);
        dispatcher.listeners.add(listener);
        AssetEvent event = new AssetEvent("p", 2, 10, 100);
        run(event, dispatcher, event.toBundle(), 10);
        run(event, dispatcher, event.toBundle(), 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("refresh", "p 2"), seen);
    }

    /**
     * Kind 11 goes through the receiver, which refreshes the updater and hands the state to the
     * notifier to post on the main looper.
     */
    @Test
    public void kind11PostsThroughTheNotifier() {
        PackStateNotifier notifier = new PackStateNotifier(main);
        notifier.listeners.add(listener);
        PackStateReceiver receiver = new PackStateReceiver(new PackStateStore(), notifier, () -> updater);
        AssetEvent event = new AssetEvent("q", 4, 5, 5);
        run(event, receiver, event.toBundle(), 11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("refresh", "q 4"), seen);
    }

    /**
     * The names a, b, a give 19 total bytes: pack a's 3 + 4 counted for each naming, plus pack b's
     * 5. Pack a, which is absent from installed, reports 0 of 7 bytes; pack b, which is present
     * there, reports 5 of 5. The two packs get different session ids.
     */
    @Test
    public void kind12TotalsStatesAndReportsSessions() throws Exception {
        pack("a", 3, 4);
        pack("b", 5);
        new File(tmp.getRoot(), "installed/b").mkdirs();
        PackSessionManager sessions = new PackSessionManager(
                new PackFileStorage(new File(tmp.getRoot(), "src"), new File(tmp.getRoot(), "installed")), new PackStateStore());
        TaskCompletionSource<PackStatesResult> task = new TaskCompletionSource<>();
        run(task, sessions, new ArrayList<>(Arrays.asList("a", "b", "a")), 12);
        PackStatesResult result = task.getTask().getResult();
        assertEquals(19, result.totalBytes);
        AssetPackState a = result.packStates().get("a");
        AssetPackState b = result.packStates().get("b");
        assertEquals(Arrays.asList(8, 0L, 7L), Arrays.asList(a.status(), a.bytesDownloaded(), a.totalBytesToDownload()));
        assertEquals(Arrays.asList(4, 5L, 5L), Arrays.asList(b.status(), b.bytesDownloaded(), b.totalBytesToDownload()));
        assertEquals(3, sessions.sessions.get("b")[1]);
        assertNotEquals(sessions.sessions.get("a")[0], sessions.sessions.get("b")[0]);

        // Asking for the unknown pack c fails the task with AssetPackException and leaves b's
        // stored session array as the same instance.
        int[] reported = sessions.sessions.get("b");
        TaskCompletionSource<PackStatesResult> missing = new TaskCompletionSource<>();
        run(missing, sessions, new ArrayList<>(Arrays.asList("b", "c")), 12);
        assertTrue(missing.getTask().getException() instanceof AssetPackException);
        assertSame(reported, sessions.sessions.get("b"));
    }

    /**
     * Kind 13 deletes the installed pack folder, completes the task and tells the updater that the
     * pack was removed.
     */
    @Test
    public void kind13RemovesThePackOrFails() throws Exception {
        File installed = tmp.newFolder("installed");
        new File(installed, "p/jigs").mkdirs();
        Files.write(new File(installed, "p/jigs/1.png").toPath(), new byte[3]);
        TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        run(task, new PackRemover(new PackFileStorage(null, installed), () -> updater), "p", 13);
        assertTrue(task.getTask().isSuccessful());
        assertFalse(new File(installed, "p").exists());
        assertEquals(Arrays.asList("removed p"), seen);

        // A storage whose pack folder refuses delete() makes removal fail with the message checked
        // below.
        PackFileStorage stuck = new PackFileStorage(null, installed) {
            @Override
            public File getPackDirectory(String packName) {
                return new File(installed, "jigs") {
                    @Override
                    public boolean delete() {
                        return false;
                    }
                };
            }
        };
        new File(installed, "jigs").mkdirs();
        TaskCompletionSource<Void> failed = new TaskCompletionSource<>();
        run(failed, new PackRemover(stuck, () -> updater), "q", 13);
        assertEquals("Failed to remove pack q.", failed.getTask().getException().getMessage());
    }

    /**
     * AdError code 2 reaches the listener as "Load failed (2): no fill", and code 6 as an expiry.
     * Code 2 after a partial load whose display has started is also an expiry. The last run, with
     * no tracker and no listener holder, completes, and the session recorded the errors from the
     * first three runs.
     */
    @Test
    public void defaultReportsFailedLoadsAsExpiryOrMappedFailure() {
        AdSession session = new AdSession();
        AdLoadController controller = new AdLoadController();
        controller.eventTracker = new OmidSession(session);
        AdLoadListener adListener = new AdLoadListener() {
            @Override
            public void onAdExpired() {
                seen.add("expired");
            }

            @Override
            public void onAdLoadFailed(String error) {
                seen.add(error);
            }
        };
        ListenerHolder holder = new ListenerHolder(adListener);
        run(controller, new AdError(2, "no fill"), holder, 99);
        run(controller, new AdError(6, "old"), holder, 99);
        controller.loadMode = LoadMode.PartialLoad;
        controller.displayStarted.set(true);
        run(controller, new AdError(2, "late"), holder, 99);
        controller.eventTracker = null;
        run(controller, new AdError(3, "quiet"), null, 99);
        assertEquals(Arrays.asList("Load failed (2): no fill", "expired", "expired"), seen);
        assertEquals(3, session.errors.size());
    }
}
