/*
 * Robolectric tests of ActionRunnable, which runs one action chosen by an int kind against a
 * target object. Each test builds a target, runs one or more kinds synchronously through run(),
 * and checks the target's fields, the log, or a shared list of recorded calls. Tests whose actions
 * post work advance the main looper with idle(ms), and views that must report isShown() are
 * attached through shown(). A few tests use the one- and two-argument constructors instead of a
 * kind.
 */
package ads.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.*;
import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.f;
import com.tencent.bugly.proguard.*;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.banners.BannerView;

import callbacks.CallbackDispatcher;
import controllerholders.ControllerHolder;
import countdown.CountdownView;
import dispatch.DispatchTask;
import errors.ErrorCodes;
import extraction.ExtractorHolder;
import identity.InstallationIds;
import ignite.IgniteServiceConnection;
import ignitetracking.ErrorReporter;
import imagetasks.ImageLoadTask;
import images.ImageLoader;
import io.bidmachine.*;
import io.bidmachine.nativead.view.VideoPlayerActivity;
import layoutwait.ViewsReadyWaiter;
import legacysignals.LegacySignalsHolder;
import media.*;
import player.*;
import playerholders.PlayerHolder;
import progress.*;
import remotefetch.FetchScheduler;
import scar.*;
import scarlegacy.LegacyScarBannerAd;
import scarmodel.AdRequestInfo;
import scarsignals.SignalsHolder;
import sheetsupport.SettlingTracker;
import shared.ListenerHolder;
import support.*;
import vastholders.VastViewHolder;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Lambdas in the tests append to this list in the order they run, and assertCalls compares it
     * with the exact expected sequence.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Runs the action on the calling thread, so its direct effects are visible on return; anything
     * it posts needs idle.
     */
    private static void run(Object target, int kind) {
        new ActionRunnable(target, kind).run();
    }

    /**
     * Advances the paused main looper by this time, running every message that falls due within
     * it.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // A view in a shown activity, so isShown() holds.
    private <V extends View> V shown(V view) {
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        return view;
    }

    private void assertCalls(String... expected) {
        assertEquals(Arrays.asList(expected), calls);
    }

    /**
     * The banner with an ad unit id loads, and its AdView is added to the banner view at the 320
     * width. The legacy banner with an empty id adds no child and reports the failure, so the
     * handler sees one load and then one failure.
     */
    @Test
    public void loadsBanners() {
        ScarBannerAd ad = new ScarBannerAd(context, new AdRequestInfo("unit"), new SignalsHolder(), null, 0);
        ScarBannerAd legacy = new LegacyScarBannerAd(context, new AdRequestInfo(""), new LegacySignalsHolder(), null, 1);
        ScarBannerAdHandler handler = new ScarBannerAdHandler();
        for (ScarBannerAd banner : new ScarBannerAd[] {ad, legacy}) {
            banner.bannerView = new BannerView(context);
            banner.adView = new AdView(context);
            banner.width = 320;
            banner.listener = new ScarBannerListener(handler, banner);
        }
        run(ad, 0);
        run(legacy, 22);
        assertEquals(320, ad.bannerView.getChildAt(0).getLayoutParams().width);
        assertEquals(0, legacy.bannerView.getChildCount());
        assertEquals(Arrays.asList("loaded", "failed Missing ad unit id"), handler.events);
    }

    // Kinds 1, 9, 13, 21, 27, 28 and the default hand off to their target.
    @Test
    public void handsOff() {
        // Kind 1 copies pendingState into state, 3 here.
        adstate.AdStateUpdater updater = new adstate.AdStateUpdater();
        updater.pendingState = 3;
        run(updater, 1);
        assertEquals(3, updater.state);
        run((loaders.LoaderCallback) () -> calls.add("released"), 9);
        run(new deferred.DeferredAction(() -> calls.add("deferred")), 13);
        TextInputLayout layout = new TextInputLayout(context);
        layout.d.h.setOnClickListener(v -> calls.add("click"));
        // Kind 21 must trigger the click listener set on the layout's inner view.
        run(layout, 21);
        DelayedHide hide = new DelayedHide();
        hide.view = new View(context);
        hide.scheduled = true;
        run(hide, 27);
        assertEquals(View.GONE, hide.view.getVisibility());
        assertFalse(hide.scheduled);
        q1_2 listener = new q1_2();
        // The two-argument constructor takes a controller and a listener holder and delivers a
        // load event to the held listener.
        new ActionRunnable(new adloading.AdLoadController(), new ListenerHolder(listener)).run();
        assertEquals(Arrays.asList("loaded"), listener.events);
        // Kind 99 has no case of its own and falls to the default, which calls the refresher.
        run((refresh.Refresher) () -> calls.add("refresh"), 99);
        assertCalls("released", "deferred", "click", "refresh");
    }

    /**
     * Kind 2 sets the drawable on the weakly held ImageView. With no drawable, it logs an error
     * instead of throwing, and the first message under Logger.TAG is checked.
     */
    @Test
    public void setsImageOrLogs() {
        ImageView view = new ImageView(context);
        ImageLoadTask task = new ImageLoadTask();
        task.loader = new ImageLoader();
        task.imageViewRef = new WeakReference<>(view);
        task.drawable = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        run(task, 2);
        assertSame(task.drawable, view.getDrawable());
        task.drawable = null;
        run(task, 2);
        assertEquals("Target ImageView or Bitmap is invalid", ShadowLog.getLogsForTag(Logger.TAG).get(0).msg);
    }

    /**
     * Kind 3 clears window flag 128 from the activity, where the test set it just before.
     */
    @Test
    public void clearsKeepScreenOn() {
        Activity activity = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        activity.getWindow().addFlags(128);
        run(activity, 3);
        assertEquals(0, activity.getWindow().getAttributes().flags & 128);
    }

    /**
     * Kind 4 runs the abort action and then the cancel one, in that order.
     */
    @Test
    public void abortsRequest() {
        f request = new f(() -> calls.add("abort"), () -> calls.add("cancelled"));
        run(request, 4);
        assertTrue(request.f.get());
        assertCalls("abort", "cancelled");
    }

    /**
     * Kind 5 stores the given list of records in a static list as given, and kind 6 runs the
     * upload action.
     */
    @Test
    public void crashReporterTasks() {
        run(Arrays.asList("r1", "r2"), 5);
        assertEquals(Arrays.asList("r1", "r2"), ag_2.RECORDS);
        run(new au(() -> calls.add("upload")), 6);
        assertCalls("upload");
    }

    /**
     * With an idle drag helper, kind 7 finishes at once and clears posted. With a slide under way,
     * it posts itself again and leaves the behavior as it was.
     */
    @Test
    public void settlesBottomSheet() {
        FrameLayout parent = shown(new FrameLayout(context));
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        behavior.M = ViewDragHelper.create(parent, new ViewDragHelper.Callback() {
            public boolean tryCaptureView(View child, int pointerId) {
                return false;
            }
        });
        behavior.L = 2;
        SettlingTracker tracker = new SettlingTracker();
        tracker.behavior = behavior;
        tracker.targetState = 3;
        tracker.posted = true;
        run(tracker, 7);
        assertEquals(3, behavior.L);
        assertFalse(tracker.posted);
        // While the helper still settles, the tracker is posted again.
        tracker.view = new View(context);
        parent.addView(tracker.view, 10, 10);
        // smoothSlideViewTo starts a settle toward y 500, so the helper is still settling when
        // kind 7 checks it.
        behavior.M.smoothSlideViewTo(tracker.view, 0, 500);
        tracker.task = () -> { };
        behavior.L = 2;
        run(tracker, 7);
        assertTrue(tracker.posted);
        assertEquals(2, behavior.L);
    }

    @Test
    public void countsDownWhileShown() {
        // With a 100 ms duration, one run of kind 8 brings progress to 50 percent. Idling 50 ms
        // lets the posted tick reach 100, mark the view finished and call the listener exactly
        // once.
        CountdownView view = shown(new CountdownView(context));
        view.progressControl = new ProgressControl();
        view.state.durationMs = 100;
        view.state.autoCloseDelay = 1;
        view.listener = () -> calls.add("finished");
        run(view, 8);
        assertEquals(50, view.progressControl.percent, 0);
        assertFalse(view.finished);
        idle(50);
        assertEquals(100, view.progressControl.percent, 0);
        assertTrue(view.finished);
        assertCalls("finished");
    }

    /**
     * Kind 10 looks up the request's parameters in the shared registry and stores the registered
     * response. A second run of the same request fails with REQUEST_FAILED and marks the request
     * canceled.
     */
    @Test
    public void sendsRequestToRegistry() {
        AdRequest request = new AdRequest();
        request.adRequestParameters = "params";
        m_2 response = new m_2();
        q_2.a().responses.put("params", response);
        run(request, 10);
        assertSame(response, request.response);
        run(request, 10);
        assertEquals(ErrorCodes.REQUEST_FAILED, request.error);
        assertTrue(request.canceled);
    }

    // Kinds 11, 16, 17 and 18.
    @Test
    public void releasesAdPlayerControllerAndVastView() {
        // The action stored on the response throws, yet kind 11 must still clear it and let the
        // test go on.
        m_2 response = new m_2();
        response.u = () -> {
            throw new IllegalStateException();
        };
        run(response, 11);
        PlayerHolder players = new PlayerHolder();
        PlayerView player = players.player = new PlayerView();
        run(players, 16);
        ControllerHolder controllers = new ControllerHolder();
        Controller controller = new Controller();
        controllers.controller = controller;
        run(controllers, 17);
        VastViewHolder vast = new VastViewHolder();
        io.bidmachine.iab.vast.activity.e_2 vastView = vast.vastView = new io.bidmachine.iab.vast.activity.e_2();
        run(vast, 18);
        // Each kind releases its object and nulls the holder's reference to it.
        assertTrue(player.released && controller.destroyed && vastView.released && response.u == null);
        assertTrue(players.player == null && controllers.controller == null && vast.vastView == null);
    }

    /**
     * The one-argument constructor starts InitLoading tracking before run returns. The task's
     * completion may come later, so the test waits up to five seconds on the latch.
     */
    @Test
    public void startsInitTaskInBackground() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        x1_2 task = new x1_2(done::countDown);
        new ActionRunnable(task).run();
        assertTrue(task.c.started.containsKey(TrackEventType.InitLoading));
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * While retryUntil lies a minute ahead, kind 14 only records that date as retryAt and fetches
     * nothing. Setting the clock to exactly retryUntil ends the backoff: the fetch runs, its
     * result is the installation id joined to the token by "@", and inProgress is cleared once the
     * looper runs.
     */
    @Test
    public void fetchesOrRetriesWhileBackingOff() {
        FetchScheduler scheduler = new FetchScheduler();
        InstallationIds ids = new InstallationIds();
        scheduler.idProvider = ids;
        Date until = scheduler.backoffStore.info.retryUntil = new Date(System.currentTimeMillis() + 60_000);
        run(scheduler, 14);
        assertSame(until, scheduler.retryAt);
        assertNull(scheduler.lastFetch);
        scheduler.inProgress = false;
        scheduler.clock = until::getTime;
        run(scheduler, 14);
        idle(0);
        assertEquals(ids.id + "@" + ids.getToken().getResult(), scheduler.lastFetch.getResult());
        assertFalse(scheduler.inProgress);
    }

    /**
     * Kind 15 reports a SecurityException from bindService in the format checked here. One whose
     * message is "Too many bind requests" is not reported.
     */
    @Test
    public void reportsBindFailuresButTooManyBinds() {
        IgniteServiceConnection connection = new IgniteServiceConnection();
        connection.packageName = "a.b";
        String[] message = {"denied"};
        connection.context = new ContextWrapper(context) {
            public boolean bindService(Intent service, ServiceConnection conn, int flags) {
                throw new SecurityException(message[0]);
            }
        };
        run(connection, 15);
        message[0] = "Too many bind requests";
        run(connection, 15);
        assertEquals(Arrays.asList("ONE_DT_GENERAL_ERROR IGNITE_SERVICE_UNAVAILABLE java.lang.SecurityException: denied"), ErrorReporter.REPORTS);
    }

    /**
     * Kind 19 calls onSuccess with requestResult or onFail with errorResult, and calls nothing for
     * a canceled request.
     */
    @Test
    public void deliversNetworkResult() {
        NetworkRequest request = new NetworkRequest(), failed = new NetworkRequest();
        request.callback = failed.callback = new NetworkRequest.Callback() {
            public void onSuccess(Object result) {
                calls.add("ok " + result);
            }

            public void onFail(Object error) {
                calls.add("fail " + error);
            }
        };
        request.requestResult = "r";
        run(request, 19);
        failed.errorResult = "e";
        run(failed, 19);
        request.canceled = true;
        run(request, 19);
        assertCalls("ok r", "fail e");
    }

    /**
     * Kind 20 releases every sample queue: a queue with a session drops its samples, its format
     * and its session reference, while a queue without one keeps its format. The extractor is
     * released once, and the holder drops both it and its input.
     */
    @Test
    public void releasesMediaPeriod() {
        MediaPeriod period = new MediaPeriod();
        SampleQueue withSession = new SampleQueue(), plain = new SampleQueue();
        CallbackDispatcher session = withSession.session = new CallbackDispatcher(null, 0);
        withSession.format = plain.format = "f";
        withSession.samples.add("s");
        period.sampleQueues = new SampleQueue[] {withSession, plain};
        ExtractorHolder holder = period.extractorHolder;
        holder.extractor = (shared.Extractor) () -> calls.add("extractor");
        holder.input = "in";
        run(period, 20);
        assertTrue(withSession.samples.isEmpty() && session.references == 0 && withSession.format == null);
        assertEquals("f", plain.format);
        assertCalls("extractor");
        assertTrue(holder.extractor == null && holder.input == null);
    }

    /**
     * Kind 23 starts an activity for the url only while the opener's opening flag is false; with
     * the flag true, nothing starts.
     */
    @Test
    public void opensLinkOnlyWhenNotOpening() {
        ClickHandler handler = new ClickHandler();
        LinkOpener opener = handler.opener = new LinkOpener();
        opener.context = context;
        opener.url = "https://127.0.0.1/x";
        opener.opening.set(true);
        run(new DispatchTask(0, handler, null), 23);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        opener.opening.set(false);
        run(new DispatchTask(0, handler, null), 23);
        assertEquals(opener.url, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /**
     * Kind 24 does not call back while the second view has no layout. Once that view is laid out
     * and a pre-draw is dispatched, the callback runs once and is dropped.
     */
    @Test
    public void waitsForLayout() {
        View sized = new View(context), unsized = shown(new View(context));
        sized.layout(0, 0, 0, 10);
        ViewsReadyWaiter waiter = new ViewsReadyWaiter();
        waiter.views = new View[] {sized, unsized};
        waiter.pending = 2;
        waiter.callback = new DispatchTask(24, (Runnable) () -> calls.add("ready"), null);
        run(waiter, 24);
        assertTrue(calls.isEmpty());
        unsized.layout(0, 0, 10, 10);
        unsized.getViewTreeObserver().dispatchOnPreDraw();
        assertCalls("ready");
        assertNull(waiter.callback);
    }

    /**
     * Kind 25 clears hideScheduled and starts a fade of the shown button, whose end listener fires
     * within 500 ms of looper time.
     */
    @Test
    public void fadesCloseButton() {
        CloseButtonControl control = new CloseButtonControl();
        control.hideScheduled = true;
        control.button = shown(new View(context));
        control.container = (View) control.button.getParent();
        control.fadeListener = new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                calls.add("faded");
            }
        };
        run(control, 25);
        assertFalse(control.hideScheduled);
        idle(500);
        assertCalls("faded");
    }

    /**
     * Kind 26 pushes the progress and the remaining seconds to the close control. With autoClose
     * on and closeDelay 1, moving elapsed to 4990 and idling one 16 ms tick completes the control
     * and closes the player.
     */
    @Test
    public void ticksProgressAndAutoCloses() {
        PlayerView player = new PlayerView();
        player.closeControl = new CloseButtonControl();
        player.autoClose = true;
        player.closeDelay = 1;
        ProgressTicker ticker = new ProgressTicker();
        ticker.callbacks = new PlayerCallbacks();
        ticker.callbacks.player = player;
        ticker.view = shown(new View(context));
        ticker.durationMs = 5000;
        ticker.elapsedMs = 2496;
        run(ticker, 26);
        assertEquals(50.24f, player.closeControl.percent, 0.001);
        assertEquals(3, player.closeControl.seconds);
        ticker.elapsedMs = 4990;
        idle(16);
        assertTrue(player.closeControl.complete && player.closed);
    }
}
