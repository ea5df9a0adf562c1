/*
 * Tests DispatchRunnable, a Runnable whose run action is chosen by an integer kind and applied to
 * a target and a payload. Most kinds hand the payload to a listener or store it on the target.
 * Others update a player's state, watch connectivity and map it to network type codes, build and
 * send bid payload requests, delete cached asset files, apply playback updates and report media
 * metrics. What was delivered is read back from the got list or from fields of the target.
 */
package app.runner;

import static android.net.ConnectivityManager.*;
import static android.telephony.TelephonyManager.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.*;
import android.graphics.Bitmap;
import android.media.metrics.*;
import android.net.*;
import android.os.*;
import android.telephony.TelephonyManager;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.*;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.moloco.sdk.internal.ilrd.p_2;

import events.IntEvent;
import handlers.ResultHandler;
import listener.DefaultPayloadListener;
import metrics.MetricsCollector;
import net.pubnative.lite.sdk.utils.*;
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;
import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.assetmgr.AssetInCloud;
import org.cocos2dx.cpp.assetmgr.EngineTestBase;
import org.json.JSONObject;
import payload.PayloadRequest;
import player.*;
import receivers.DispatchReceiver;
import requests.RequestController;
import tasks.TaskGate;
import updates.PlaybackUpdate;
import util.DeviceInfo;
import util.NetworkTypeObserver;

import java.io.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
/** Runs with the app started, as the program runs these jobs; kind 23 needs its WorkManager. */
public class DispatchRunnableTest extends EngineTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects everything delivered to the method-reference listeners, in call order.
     */
    private final List<Object> got = new ArrayList<>();

    private static void run(int kind, Object target, Object payload) {
        new DispatchRunnable(kind, target, payload).run();
    }

    @Test
    public void kinds0To16HandThePayloadToTheirSdkPiece() {
        nb result = new nb();
        z5_2 z5 = new z5_2();
        // Order matters: got must hold these five deliveries first, followed by the Error from
        // kind 16.
        run(0, (ResultHandler) got::add, result);
        run(3, (k_2) got::add, "message");
        run(9, (l2_2) got::add, z5);
        run(12, new HyBidAdvertisingId("ad-id"), (HyBidAdvertisingId.Listener) got::add);
        run(15, new HyBidEndCardView(), (CloseButtonListener) () -> got.add("close"));
        // Kind 16 turns the message into an Error and passes it to the initialization listener.
        run(16, (SdkInitializationListener) got::add, "no key");
        assertEquals(asList(result, "message", z5, "ad-id", "close"), got.subList(0, 5));
        assertEquals("no key", ((Error) got.get(5)).getMessage());

        q8_2 q8 = new q8_2();
        se_2 se = new se_2();
        xc_2 xc = new xc_2();
        z6_2 z6 = new z6_2();
        yc_2 yc = new yc_2();
        c9_2 c9 = new c9_2();
        PNBitmapDownloader downloader = new PNBitmapDownloader();
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Exception error = new IOException();
        we_2 unit = new we_2();
        Object[] events = {new Yd(), new AdMetaInfo(), new D1(), new byte[1], "s"};
        // Kinds 4 to 8 all deliver to the same we_2, one event each, and it has to record them in
        // call order.
        for (int i = 0; i < events.length; i++) {
            run(4 + i, unit, events[i]);
        }
        // Kind 1 reverses the roles: the target string is stored on the payload object.
        run(1, "r", q8);
        run(2, se, "v");
        run(10, xc, yc);
        run(11, z6, c9);
        run(13, downloader, bitmap);
        run(14, downloader, error);
        assertEquals(asList(events), unit.events);
        assertEquals(asList("r", "v", yc, c9, bitmap, error),
                asList(q8.result, se.value, xc.value, z6.value, downloader.bitmap, downloader.error));
    }

    @Test
    public void kind17NotifiesOnlyOnARealStateChange() {
        PlayerImpl player = new PlayerImpl(null);
        p_2 holder = new p_2();
        holder.f = new PlayerComponent(player);
        // Running twice with state 2 sends two messages but queues only one listener event, since
        // the second call is no real change.
        run(17, holder, 2);
        run(17, holder, 2);
        assertEquals(2, holder.d);
        assertEquals(asList(asList(1, 10, 2), asList(2, 10, 2)), player.messages);
        Map.Entry<Integer, Object> event = player.listeners.queued.get(0);
        assertEquals(1, player.listeners.queued.size());
        assertEquals(asList(21, 2), asList(event.getKey(), ((IntEvent) event.getValue()).value));
    }

    @Test
    public void kind18RegistersForConnectivityChanges() {
        NetworkTypeObserver observer = new NetworkTypeObserver();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network(TYPE_WIFI, 0));
        // Kind 18 registers the observer for connectivity broadcasts. The broadcast only arrives
        // once the main looper is idled, after which Wi-Fi maps to 2.
        run(18, observer, app);
        app.sendBroadcast(new Intent(CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, observer.networkType);
    }

    private static NetworkInfo network(int type, int subtype) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
                NetworkInfo.State.CONNECTED);
    }

    private int networkType(NetworkInfo info, Context context) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        NetworkTypeObserver observer = new NetworkTypeObserver();
        // Starting from -1 shows whether kind 19 wrote any value at all.
        observer.networkType = -1;
        run(19, new DispatchReceiver(observer, 4), context);
        return observer.networkType;
    }

    @Test
    public void kind19MapsTheActiveNetworkToANetworkType() {
        // No active network maps to 1.
        assertEquals(1, networkType(null, app));
        int[][] types = {{TYPE_WIFI, 2}, {TYPE_WIMAX, 5}, {TYPE_ETHERNET, 7}, {TYPE_BLUETOOTH, 8}};
        for (int[] e : types) {
            assertEquals(e[1], networkType(network(e[0], 0), app));
        }
        // Type 0 and types 4 and 5 each have their own copy of the subtype mapping.
        int[][] subtypes = {{NETWORK_TYPE_EDGE, 3}, {NETWORK_TYPE_UMTS, 4}, {NETWORK_TYPE_LTE, 5},
                {NETWORK_TYPE_IWLAN, 2}, {NETWORK_TYPE_NR, 9}, {NETWORK_TYPE_UNKNOWN, 6}};
        for (int type : new int[] {TYPE_MOBILE, TYPE_MOBILE_DUN}) {
            for (int[] e : subtypes) {
                assertEquals(type + "/" + e[0], e[1], networkType(network(type, e[0]), app));
            }
            // With SDK_INT lowered to 28, NR maps to 0 instead of 9. SDK_INT is then restored so
            // that later cases see the real level.
            DeviceInfo.SDK_INT = 28;
            assertEquals(0, networkType(network(type, NETWORK_TYPE_NR), app));
            DeviceInfo.SDK_INT = Build.VERSION.SDK_INT;
        }
        // From API 31 a 4G result goes to the API 31 reader, which may find 5G.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The telephony shadow reports NR, which the API 31 reader can read only with the phone
        // state permission granted above, so LTE becomes 9.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDataNetworkType(NETWORK_TYPE_NR);
        assertEquals(9, networkType(network(TYPE_MOBILE, NETWORK_TYPE_LTE), app));
        Context noService = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                // Returning null for the connectivity service makes kind 19 report 0.
                return "connectivity".equals(name) ? null : super.getSystemService(name);
            }
        };
        assertEquals(0, networkType(network(TYPE_WIFI, 0), noService));
    }

    @Test
    public void kind20HandsTheBidPayloadToTheListenerOrFailsTheController() throws Exception {
        RequestController controller = new RequestController("key", (DefaultPayloadListener) got::add);
        // Kind 20 builds a JSON payload with the controller's config and the URL, delivers it as a
        // string, and keeps the request, whose callback points back at the controller.
        run(20, controller, "http://127.0.0.1/bid");
        JSONObject payload = new JSONObject((String) got.get(0));
        assertEquals("key http://127.0.0.1/bid", payload.get("config") + " " + payload.get("url"));
        assertSame(controller, ((PayloadRequest) controller.request).callback.controller);
        assertNull(controller.error);

        RequestController failing = new RequestController("key", (DefaultPayloadListener) p -> {
            // A listener that throws makes kind 20 clear the request and record "Unknown error" on
            // the controller.
            throw new IllegalStateException();
        });
        run(20, failing, "http://127.0.0.1/bid");
        assertNull(failing.request);
        assertEquals("Unknown error", failing.error.message);
    }

    @Test
    public void kind21LoadsAndSendsFailingTheControllerOnlyWhileUnfinished() throws Exception {
        int port;
        // Binding to port 0 and closing the socket leaves a port that nothing listens on, so the
        // send fails.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Uri closedPort = Uri.parse("http://127.0.0.1:" + port + "/bid");
        RequestController finished = new RequestController("key", null);
        RequestController unfinished = new RequestController("key", null);
        for (RequestController controller : asList(finished, unfinished)) {
            run(20, controller, "http://127.0.0.1/bid");
        }
        ((PayloadRequest) finished.request).finished.set(true);
        for (RequestController controller : asList(finished, unfinished)) {
            // Kind 21 stores the URI on each controller's request, finished or not.
            run(21, controller, closedPort);
            assertSame(closedPort, ((PayloadRequest) controller.request).uri);
        }
        assertNull(finished.error);
        assertNotNull(unfinished.error);
    }

    @Test
    public void kind22DeliversTheNtpFailure() {
        Exception failure = new IOException("timeout");
        run(22, (AppActivity.NTPTimeCallback) got::add, failure);
        assertEquals(asList(failure), got);
    }

    @Test
    public void kind23DeletesAReleasedCloudVersionsFiles() throws Exception {
        // The cached files for bg, version 3, live under jigs_cache/cloud/bg/v3. With status 3,
        // kind 23 deletes that directory, and awaitGone waits until it is gone.
        File version = new File(context.getFilesDir(), "jigs_cache/cloud/bg/v3");
        assertTrue(new File(version, "pieces").mkdirs());
        AssetInCloud.AssetInfo info = new AssetInCloud.AssetInfo();
        info.name = "bg";
        info.version = "3";
        info.status = 3;
        run(23, ((AppActivity) context).getAssetMgr4Cloud(), info);
        awaitGone(version.getPath());
    }

    @Test
    public void kind24HandsTheNativeAdItsError() {
        // The ad's listener receives the ad itself together with the error.
        LevelPlayNativeAd ad = new LevelPlayNativeAd((a, e) -> got.add(asList(a, e)));
        IronSourceError error = new IronSourceError(510, "no fill");
        run(24, ad, error);
        assertEquals(asList(asList(ad, error)), got);
    }

    private static PlayerImpl player(Timeline timeline, int holders) {
        // Starts the player at period p0 with zero positions and the given number of empty source
        // holders.
        PlayerImpl player = new PlayerImpl(new PlaybackState(timeline, new PlaybackState.PeriodId("p0", -1), 0, 0));
        for (int i = 0; i < holders; i++) {
            player.sourceHolders.add(new SourceHolder());
        }
        return player;
    }

    private static PlaybackState state(Timeline timeline, int adGroup) {
        return new PlaybackState(timeline, new PlaybackState.PeriodId("p1", adGroup), 2_000_000, 0);
    }

    @Test
    public void kind25AppliesPooledUpdatesWithDiscontinuityAndPosition() {
        PlayerImpl player = player(new Timeline(), 2);
        // The first update lowers pendingAcks from 2 to 1 and is pooled instead of applied. The
        // second update brings the count to zero and applies the state.
        player.pendingAcks = 2;
        Timeline first = new Timeline(new Timeline.Period("p0", 0));
        Timeline second = new Timeline(new Timeline.Period("p1", 500_000));
        PlaybackState state = state(new CombinedTimeline(first, second), -1);
        run(25, player, new PlaybackUpdate(1, true, 4, state));
        assertEquals(1, player.pendingAcks);
        assertTrue(player.playbackState != state);
        // The discontinuity and reason 4 from the pooled first update are reported even though
        // this second update carries none.
        run(25, player, new PlaybackUpdate(1, false, 0, state));
        assertSame(state, player.playbackState);
        // Each source holder gets the child timeline at its own index within the combined
        // timeline.
        assertSame(first, ((SourceHolder) player.sourceHolders.get(0)).timeline);
        assertSame(second, ((SourceHolder) player.sourceHolders.get(1)).timeline);
        assertTrue(player.reportedDiscontinuity && !player.discontinuityPending);
        assertEquals(4, player.reportedReason);
        // 2,500,000 is the state position of 2,000,000 plus the 500,000 offset of period p1 in the
        // second timeline.
        assertEquals(2_500_000, player.reportedPositionUs);
    }

    @Test
    public void kind25TimelineRules() {
        // Going from a non-empty timeline to an empty one drops the masked index and position.
        Timeline one = new CombinedTimeline(new Timeline(new Timeline.Period("p1", 0)));
        PlayerImpl player = player(one, 1);
        player.maskedIndex = 3;
        player.maskedPositionMs = 700;
        run(25, player, new PlaybackUpdate(0, false, 0, state(new Timeline(), -1)));
        assertEquals(asList(-1, 0L), asList(player.maskedIndex, player.maskedPositionMs));
        // One child timeline per source holder, or no holder is updated.
        PlayerImpl mismatched = player(new Timeline(), 2);
        assertThrows(IllegalStateException.class,
                () -> run(25, mismatched, new PlaybackUpdate(0, false, 0, state(one, -1))));
        // The holder keeps its null timeline, so the count check runs before any holder is
        // updated.
        assertNull(((SourceHolder) mismatched.sourceHolders.get(0)).timeline);
    }

    @Test
    public void kind26ClearsTheGateAndRuns() {
        TaskGate gate = new TaskGate();
        gate.scheduled.set(true);
        // The runnable already sees scheduled as false, so kind 26 clears the gate before running
        // it.
        run(26, gate, (Runnable) () -> got.add(gate.scheduled.get()));
        assertEquals(asList(false), got);
    }

    @Test
    public void kinds27To29ReportMediaMetrics() {
        MetricsCollector collector = new MetricsCollector();
        Object[] reports = {new NetworkEvent.Builder().setNetworkType(NetworkEvent.NETWORK_TYPE_WIFI).build(),
                new PlaybackMetrics.Builder().build(), new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_AUDIO).build()};
        for (int i = 0; i < reports.length; i++) {
            // Kinds 27, 28 and 29 report a network event, playback metrics and a track change, and
            // the collector records each in order.
            run(27 + i, collector, reports[i]);
        }
        assertEquals(asList(reports), collector.reported);
    }
}
