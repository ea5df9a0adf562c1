package app.runner;

import static android.net.ConnectivityManager.TYPE_BLUETOOTH;
import static android.net.ConnectivityManager.TYPE_ETHERNET;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.ConnectivityManager.TYPE_WIMAX;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.startup.InitializationProvider;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.D1;
import com.inmobi.media.Yd;
import com.inmobi.media.c9_2;
import com.inmobi.media.k_2;
import com.inmobi.media.l2_2;
import com.inmobi.media.nb;
import com.inmobi.media.q8_2;
import com.inmobi.media.se_2;
import com.inmobi.media.we_2;
import com.inmobi.media.xc_2;
import com.inmobi.media.yc_2;
import com.inmobi.media.z5_2;
import com.inmobi.media.z6_2;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.moloco.sdk.internal.ilrd.p_2;
import com.sun.net.httpserver.HttpServer;

import events.IntEvent;
import handlers.ResultHandler;
import listener.DefaultPayloadListener;
import metrics.MetricsCollector;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;
import net.pubnative.lite.sdk.utils.PNBitmapDownloader;
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;
import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.assetmgr.AssetInCloud;
import org.json.JSONObject;
import payload.PayloadRequest;
import player.CombinedTimeline;
import player.PlaybackState;
import player.PlayerComponent;
import player.PlayerImpl;
import player.SourceHolder;
import player.Timeline;
import receivers.DispatchReceiver;
import requests.RequestController;
import tasks.TaskGate;
import updates.PlaybackUpdate;
import util.DeviceInfo;
import util.NetworkTypeObserver;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> got = new ArrayList<>();

    private static void run(int kind, Object target, Object payload) {
        new DispatchRunnable(kind, target, payload).run();
    }

    @After
    public void restoreSdkInt() {
        DeviceInfo.SDK_INT = Build.VERSION.SDK_INT;
    }

    @Test
    public void kinds0To11And16HandThePayloadToTheirInMobiPiece() {
        nb result = new nb();
        run(0, (ResultHandler) got::add, result);
        q8_2 q8 = new q8_2();
        run(1, "r", q8);
        se_2 se = new se_2();
        run(2, se, "v");
        run(3, (k_2) got::add, "m");
        we_2 unit = new we_2();
        Object[] events = {new Yd(), new AdMetaInfo(), new D1(), new byte[1], "s"};
        for (int i = 0; i < events.length; i++) {
            run(4 + i, unit, events[i]);
        }
        z5_2 z5 = new z5_2();
        run(9, (l2_2) got::add, z5);
        xc_2 xc = new xc_2();
        yc_2 yc = new yc_2();
        run(10, xc, yc);
        z6_2 z6 = new z6_2();
        c9_2 c9 = new c9_2();
        run(11, z6, c9);
        run(16, (SdkInitializationListener) got::add, "no key");
        assertEquals("r", q8.result);
        assertEquals("v", se.value);
        assertEquals(asList(events), unit.events);
        assertSame(yc, xc.value);
        assertSame(c9, z6.value);
        assertEquals(asList(result, "m", z5), got.subList(0, 3));
        assertEquals("no key", ((Error) got.get(3)).getMessage());
    }

    @Test
    public void kinds12To15HandThePayloadToTheirHyBidPiece() {
        run(12, new HyBidAdvertisingId("ad-id"), (HyBidAdvertisingId.Listener) got::add);
        PNBitmapDownloader downloader = new PNBitmapDownloader();
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        run(13, downloader, bitmap);
        Exception error = new IOException("404");
        run(14, downloader, error);
        HyBidEndCardView view = new HyBidEndCardView();
        run(15, view, (CloseButtonListener) () -> got.add("close"));
        assertEquals(asList("ad-id", "close"), got);
        assertSame(bitmap, downloader.bitmap);
        assertSame(error, downloader.error);
        assertTrue(view.closeButtonVisible);
    }

    @Test
    public void kind17NotifiesOnlyOnARealStateChange() {
        PlayerImpl player = new PlayerImpl(null);
        p_2 holder = new p_2();
        holder.d = 1;
        holder.f = new PlayerComponent(player);
        run(17, holder, 2);
        run(17, holder, 2);
        assertEquals(2, holder.d);
        assertEquals(asList(asList(1, 10, 2), asList(2, 10, 2)), player.messages);
        assertEquals(1, player.listeners.queued.size());
        assertEquals(21, (int) player.listeners.queued.get(0).getKey());
        assertEquals(2, ((IntEvent) player.listeners.queued.get(0).getValue()).value);
    }

    @Test
    public void kind18RegistersForConnectivityChanges() {
        NetworkTypeObserver observer = new NetworkTypeObserver();
        setActiveNetwork(network(TYPE_WIFI, 0));
        run(18, observer, app);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, observer.networkType);
    }

    @Test
    public void kind19MapsTheActiveNetworkToANetworkType() {
        assertEquals(1, networkTypeFor(null, app));
        assertEquals(1, networkTypeFor(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED), app));
        assertEquals(2, networkTypeFor(network(TYPE_WIFI, 0), app));
        assertEquals(5, networkTypeFor(network(TYPE_WIMAX, 0), app));
        assertEquals(7, networkTypeFor(network(TYPE_ETHERNET, 0), app));
        assertEquals(8, networkTypeFor(network(TYPE_BLUETOOTH, 0), app));
        Context noConnectivity = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return "connectivity".equals(name) ? null : super.getSystemService(name);
            }
        };
        assertEquals(0, networkTypeFor(network(TYPE_WIFI, 0), noConnectivity));
    }

    @Test
    public void kind19MapsEachMobileTypeBySubtype() {
        // Mobile, mobile DUN and mobile HIPRI share one mapping.
        for (int type : new int[] {0, 4, 5}) {
            String at = "type " + type;
            assertEquals(at, 3, networkTypeFor(network(type, TelephonyManager.NETWORK_TYPE_EDGE), app));
            assertEquals(at, 4, networkTypeFor(network(type, TelephonyManager.NETWORK_TYPE_UMTS), app));
            assertEquals(at, 2, networkTypeFor(network(type, TelephonyManager.NETWORK_TYPE_IWLAN), app));
            assertEquals(at, 6, networkTypeFor(network(type, TelephonyManager.NETWORK_TYPE_UNKNOWN), app));
            assertEquals(at, 9, networkTypeFor(network(type, TelephonyManager.NETWORK_TYPE_NR), app));
            // LTE gives 5; from API 31 the telephony reader may refine it to 5G.
            assertEquals(at, 5, networkTypeFor(network(type, TelephonyManager.NETWORK_TYPE_LTE), app));
            DeviceInfo.SDK_INT = 28;
            assertEquals(at, 0, networkTypeFor(network(type, TelephonyManager.NETWORK_TYPE_NR), app));
            DeviceInfo.SDK_INT = Build.VERSION.SDK_INT;
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDataNetworkType(TelephonyManager.NETWORK_TYPE_NR);
        assertEquals(9, networkTypeFor(network(0, TelephonyManager.NETWORK_TYPE_LTE), app));
        DeviceInfo.SDK_INT = 30;
        assertEquals(5, networkTypeFor(network(0, TelephonyManager.NETWORK_TYPE_LTE), app));
    }

    private static NetworkInfo network(int type, int subtype) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
                NetworkInfo.State.CONNECTED);
    }

    private void setActiveNetwork(NetworkInfo info) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    private int networkTypeFor(NetworkInfo info, Context context) {
        setActiveNetwork(info);
        NetworkTypeObserver observer = new NetworkTypeObserver();
        observer.networkType = -1;
        run(19, new DispatchReceiver(observer, 4), context);
        return observer.networkType;
    }

    @Test
    public void kind20HandsTheBidPayloadToTheListenerOrFailsTheController() throws Exception {
        RequestController controller = new RequestController("app-key", (DefaultPayloadListener) got::add);
        run(20, controller, "http://127.0.0.1/bid");
        PayloadRequest request = (PayloadRequest) controller.request;
        JSONObject payload = new JSONObject((String) got.get(0));
        assertEquals("app-key", payload.getString("config"));
        assertEquals("http://127.0.0.1/bid", payload.getString("url"));
        assertSame(controller, request.callback.controller);
        assertNull(controller.error);

        RequestController failing = new RequestController("app-key", (DefaultPayloadListener) p -> {
            throw new IllegalStateException();
        });
        run(20, failing, "http://127.0.0.1/bid");
        assertNull(failing.request);
        assertEquals("Unknown error", failing.error.message);
    }

    @Test
    public void kind21SendsTheRequestAndFailsTheControllerOnlyWhileUnfinished() throws Exception {
        List<String> bodies = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Uri uri = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/bid");
        RequestController controller = new RequestController("app-key", null);
        run(20, controller, "http://127.0.0.1/bid");
        PayloadRequest request = (PayloadRequest) controller.request;
        run(21, controller, uri);
        server.stop(0);
        assertEquals(asList(request.buildPayload()), bodies);
        assertSame(uri, request.uri);
        assertTrue(request.finished.get());
        // A finished request's later send error does not fail the controller.
        run(21, controller, uri);
        assertNull(controller.error);

        // A uri that does not load is not stored, and sending without one fails.
        RequestController unfinished = new RequestController("app-key", null);
        run(20, unfinished, "http://127.0.0.1/bid");
        run(21, unfinished, Uri.parse("no-host"));
        assertNull(((PayloadRequest) unfinished.request).uri);
        assertTrue(unfinished.error.message, unfinished.error.message.contains("no protocol"));
    }

    @Test
    public void kind22DeliversTheNtpFailure() {
        Exception failure = new IOException("timeout");
        run(22, (AppActivity.NTPTimeCallback) got::add, failure);
        assertEquals(asList(failure), got);
    }

    @Test
    public void kind23DeletesAReleasedCloudVersionsFiles() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "org.cocos2dx.cpp.androidx-startup");
        File version = new File(app.getFilesDir(), "jigs_cache/cloud/bg/v3");
        assertTrue(new File(version, "pieces").mkdirs());
        AssetInCloud.AssetInfo info = new AssetInCloud.AssetInfo();
        info.name = "bg";
        info.version = "3";
        info.status = 3;
        run(23, new AssetInCloud(app), info);
        long deadline = System.currentTimeMillis() + 10_000;
        while (version.exists() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertFalse(version.exists());
        assertTrue(version.getParentFile().exists());
    }

    @Test
    public void kind24HandsTheNativeAdItsError() {
        LevelPlayNativeAd ad = new LevelPlayNativeAd((a, e) -> got.add(asList(a, e)));
        IronSourceError error = new IronSourceError(510, "no fill");
        run(24, ad, error);
        assertEquals(asList(asList(ad, error)), got);
    }

    private static PlayerImpl player(Timeline timeline, int holders) {
        PlayerImpl player = new PlayerImpl(new PlaybackState(timeline, new PlaybackState.PeriodId("p0", -1), 0, 0));
        for (int i = 0; i < holders; i++) {
            player.sourceHolders.add(new SourceHolder());
        }
        return player;
    }

    @Test
    public void kind25AppliesPooledUpdatesWithDiscontinuityAndPosition() {
        PlayerImpl player = player(new Timeline(), 2);
        player.pendingAcks = 2;
        Timeline first = new Timeline(new Timeline.Period("p1", 0));
        Timeline second = new Timeline(new Timeline.Period("p2", 500_000));
        PlaybackState state = new PlaybackState(new CombinedTimeline(first, second),
                new PlaybackState.PeriodId("p2", -1), 2_000_000, 0);
        run(25, player, new PlaybackUpdate(1, true, 4, state));
        assertEquals(1, player.pendingAcks);
        assertTrue(player.playbackState != state);
        run(25, player, new PlaybackUpdate(1, false, 0, state));
        assertSame(state, player.playbackState);
        assertSame(first, ((SourceHolder) player.sourceHolders.get(0)).timeline);
        assertSame(second, ((SourceHolder) player.sourceHolders.get(1)).timeline);
        assertTrue(player.reportedDiscontinuity);
        assertEquals(4, player.reportedReason);
        assertEquals(2_500_000, player.reportedPositionUs);
        assertFalse(player.discontinuityPending);
    }

    @Test
    public void kind25PositionAndTimelineRules() {
        // Going from a non-empty timeline to an empty one drops the masked index and position.
        Timeline one = new CombinedTimeline(new Timeline(new Timeline.Period("p0", 0)));
        PlayerImpl player = player(one, 1);
        player.maskedIndex = 3;
        player.maskedPositionMs = 700;
        run(25, player, new PlaybackUpdate(0, false, 0, new PlaybackState(new Timeline(), null, 0, 0)));
        assertEquals(-1, player.maskedIndex);
        assertEquals(0, player.maskedPositionMs);
        assertFalse(player.reportedDiscontinuity);
        assertEquals(-9223372036854775807L, player.reportedPositionUs);

        // An ad period's start position is used without the period offset.
        Timeline offset = new CombinedTimeline(new Timeline(new Timeline.Period("p1", 500_000)));
        player = player(offset, 1);
        run(25, player, new PlaybackUpdate(0, true, 2, new PlaybackState(offset,
                new PlaybackState.PeriodId("p1", 0), 2_000_000, 0)));
        assertEquals(2_000_000, player.reportedPositionUs);

        // One child timeline per source holder, or nothing is updated.
        PlayerImpl mismatched = player(new Timeline(), 2);
        assertThrows(IllegalStateException.class, () -> run(25, mismatched,
                new PlaybackUpdate(0, false, 0, new PlaybackState(offset, null, 0, 0))));
        assertNull(((SourceHolder) mismatched.sourceHolders.get(0)).timeline);
    }

    @Test
    public void kind26ClearsTheGateAndRuns() {
        TaskGate gate = new TaskGate();
        gate.scheduled.set(true);
        AtomicBoolean sawGate = new AtomicBoolean(true);
        run(26, gate, (Runnable) () -> sawGate.set(gate.scheduled.get()));
        assertFalse(sawGate.get());
        assertFalse(gate.scheduled.get());
    }

    @Test
    public void kinds27To29ReportMediaMetrics() {
        MetricsCollector collector = new MetricsCollector();
        NetworkEvent network = new NetworkEvent.Builder().setNetworkType(NetworkEvent.NETWORK_TYPE_WIFI).build();
        PlaybackMetrics metrics = new PlaybackMetrics.Builder().setMediaDurationMillis(1000).build();
        TrackChangeEvent track = new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_AUDIO).build();
        run(27, collector, network);
        run(28, collector, metrics);
        run(29, collector, track);
        assertEquals(asList(network, metrics, track), collector.reported);
    }
}
