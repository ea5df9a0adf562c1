/*
 * Drives SwitchDispatcher, a function whose invoke behaviour is chosen by an integer kind or, in
 * some tests, by a pair of objects. Each branch is checked by its effect on the target or the
 * argument. The kinds cover plugin installation into a client's shared attribute store,
 * completing, cancelling or disposing coroutine jobs, and handing objects to collaborators' lists.
 * They also cover tiling an image over a draw scope, filling retry configs, timers, header
 * building, string rendering, serial descriptor building and percent encoding. Unknown kinds, and
 * the one-argument constructor, call a factory function.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;

import async.Callback;
import attributes.AttributeStore;
import callbacks.CallbackDispatcher;
import calls.EngineCall;
import com.ironsource.sdk.controller.v_2;
import com.ironsource.z8;
import com.moloco.sdk.acm.db.j;
import com.moloco.sdk.internal.publisher.nativead.o_2;
import com.moloco.sdk.internal.publisher.o0;
import com.moloco.sdk.publisher.b_2;
import com.moloco.sdk.common_adapter_internal.a_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.u_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2;
import engine.BaseEngine;
import http.HeaderBuilder;
import jobs.CompletableTask;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.BooleanCompanionObject;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import plugins.ClientConfig;
import plugins.ClientPlugin;
import plugins.PluginRegistry;
import plugins.RetryConfig;
import polymorphic.BaseClassSerializer;
import schema.DescriptorBuilder;
import serializers.TripleSerializer;
import sync.LockWaiter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchDispatcherTest {
    /**
     * Makes a new dispatcher per call, so no state carries between invocations other than what the
     * target and argument hold.
     */
    private static Object run(Object target, int kind, Object arg) {
        return new SwitchDispatcher(target, kind).invoke(arg);
    }

    /** Its instance is a StringBuilder that its configuration block writes to. */
    private static ClientPlugin plugin(String key, boolean failInstall) {
        return new ClientPlugin() {
            public Object getKey() { return key; }
            // prepare runs the configuration block on a fresh builder, so the text of the stored
            // instance shows which configuration the client supplied.
            public Object prepare(Function1<Object, ?> block) { StringBuilder b = new StringBuilder(); block.invoke(b); return b; }
            // Throwing from install lets a test check that a failed install leaves no entry
            // behind.
            public void install(Object plugin, Client client) { if (failInstall) throw new IllegalStateException(); }
        };
    }

    private static Client client(String... keys) {
        ClientConfig config = new ClientConfig();
        // Each configuration appends its own key, so a stored plugin's text equals its key when
        // the right block was applied.
        for (String key : keys) config.getPluginConfigurations().put(key, (Function1<StringBuilder, Object>) b -> b.append(key));
        return new Client(config);
    }

    @Test
    public void installsPluginsIntoOneSharedStore() {
        Client client = client("a", "b");
        run(plugin("a", false), 0, client);
        run(plugin("b", false), 0, client);
        // Both installs land in the one store found under PluginRegistry.installedPlugins, each
        // kept under its plugin key.
        AttributeStore store = (AttributeStore) client.attributes.get(PluginRegistry.installedPlugins);
        assertEquals("a", store.get("a").toString());
        assertEquals("b", store.get("b").toString());
    }

    @Test
    public void pluginWithoutConfigurationOrFailingInstallIsNotRecorded() {
        Client client = client("bad");
        // A key with no configuration in the client fails with NullPointerException, and an
        // install that throws passes its exception on. In neither case is an entry kept
        // afterwards.
        assertThrows(NullPointerException.class, () -> run(plugin("none", false), 0, client));
        assertThrows(IllegalStateException.class, () -> run(plugin("bad", true), 0, client));
        AttributeStore store = (AttributeStore) client.attributes.get(PluginRegistry.installedPlugins);
        assertNull(store.get("none"));
        assertNull(store.get("bad"));
    }

    @Test
    public void closesEngine() {
        BaseEngine engine = new BaseEngine();
        // Kind 1 ignores its argument and closes the engine, which completes the engine's job.
        run(engine, 1, null);
        assertTrue(engine.getJob().isCompleted());
    }

    @Test
    public void handsMessageToController() {
        v_2 controller = new v_2();
        z8 message = new z8();
        // Kinds 2 to 5 each pass their argument to the target, and the target records it in a
        // list.
        run(controller, 2, message);
        assertEquals(List.of(message), controller.messages);
    }

    @Test
    public void handsCallbackToStore() {
        j store = new j();
        Callback callback = new Callback() {};
        run(store, 3, callback);
        assertEquals(List.of(callback), store.callbacks);
    }

    @Test
    public void handsButtonToPublisherUi() {
        o0 publisher = new o0();
        d_2 button = new d_2();
        run(publisher, 4, button);
        assertEquals(List.of(button), publisher.s.buttons);
    }

    @Test
    public void handsButtonToUi() {
        t_2 ui = new t_2();
        d_2 button = new d_2();
        run(ui, 5, button);
        assertEquals(List.of(button), ui.buttons);
    }

    @Test
    public void handsListToAdapter() {
        a_2 adapter = new a_2();
        List<String> list = List.of("x");
        // This uses the two-object constructor instead of an integer kind: with a u_2 and an a_2,
        // the list is passed to the a_2.
        new SwitchDispatcher(new u_2(), adapter).invoke(list);
        assertEquals(List.of(list), adapter.lists);
    }

    @Test
    public void handsClientConfigToSetup() {
        com.moloco.sdk.internal.http.a_2 setup = new com.moloco.sdk.internal.http.a_2();
        ClientConfig config = new ClientConfig();
        // Kind 16 likewise passes the config to the target's list.
        run(setup, 16, config);
        assertEquals(List.of(config), setup.configs);
    }

    @Test
    public void tilesImageOverWholeArea() {
        // Tiles a 100 by 60 image over a 250 by 100 area. Columns start at 0, 100 and 200 and rows
        // at 0 and 60, with the last tile in each direction running past the edge. That gives six
        // offsets in column-major order.
        CanvasDrawScope scope = new CanvasDrawScope(250f, 100f);
        run(new ImageBitmap(100, 60), 6, scope);
        List<Long> expected = new ArrayList<>();
        for (float x : new float[] {0f, 100f, 200f}) for (float y : new float[] {0f, 60f}) expected.add(new Offset(x, y).packedValue);
        assertEquals(expected, scope.drawn);
    }

    private static void assertRetry(RetryConfig config, int policy, Object modifierTarget, int modifierKind) {
        // Kinds 7 and 8 fill a config with the same retry on timeout, ten retries and some delay
        // policy. They differ only in the policy number and in which request modifier they
        // install.
        CallbackDispatcher response = (CallbackDispatcher) config.getResponsePolicy();
        CallbackDispatcher modifier = (CallbackDispatcher) config.getRequestModifier();
        assertEquals(policy, ((b_2) response.target).value);
        assertEquals(8, response.kind);
        assertTrue(config.getExceptionPolicy().getRetryOnTimeout());
        assertEquals(10, config.getMaxRetries());
        assertNotNull(config.getDelayPolicy());
        assertSame(modifierTarget, modifier.target);
        assertEquals(modifierKind, modifier.kind);
    }

    @Test
    public void fillsRetryConfigs() {
        o_2 nativeAd = new o_2();
        RetryConfig config = new RetryConfig();
        run(nativeAd, 7, config);
        // The native ad config gets policy 3 and a kind 2 modifier on the same native ad object.
        assertRetry(config, 3, nativeAd, 2);
        settings.RequestSettings settings = new settings.RequestSettings();
        run(settings, 8, config = new RetryConfig());
        // The settings config gets policy 4 and a kind 3 modifier on the settings object.
        assertRetry(config, 4, settings, 3);
    }

    @Test
    public void startsAndCancelsTimeoutTimer() {
        g item = new g();
        // A fresh item has no time left, so kind 10 with true starts no timer.
        run(item, 10, true);
        assertNull("no time left, no timer", item.x.e);
        item.x.f = -1; // unsigned: the longest time, not none
        // With f at -1, kind 10 with true starts an active timer stored in x.e. Kind 10 with false
        // then cancels that same job.
        run(item, 10, true);
        Job timer = item.x.e;
        assertTrue(timer.isActive());
        run(item, 10, false);
        assertTrue(timer.isCancelled());
    }

    @Test
    public void wrapsViewInFrameLayout() {
        Context context = RuntimeEnvironment.getApplication();
        View view = new View(context);
        // Kind 11 creates a FrameLayout in the given context, adds the view to it and returns the
        // layout.
        FrameLayout layout = (FrameLayout) run(view, 11, context);
        assertSame(layout, view.getParent());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the view fills the layout in both
        // directions.
        assertEquals(List.of(-1, -1), List.of(params.width, params.height));
    }

    @Test
    public void reportsRendererErrorToListenerIfAny() {
        u0_2 renderer = new u0_2();
        Object error = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2.TIMEOUT;
        // With no listener set, the error is dropped without throwing. Once a listener is set, it
        // receives an exception whose message names the error.
        run(renderer, 12, error);
        List<Exception> errors = new ArrayList<>();
        renderer.adShowListener = errors::add;
        run(renderer, 12, error);
        assertEquals("Ad show failed: TIMEOUT", errors.get(0).getMessage());
    }

    @Test
    public void addsContentEncodingHeader() {
        HeaderBuilder headers = new HeaderBuilder();
        // Kind 13 uses the target string as the header value and the argument as the builder.
        run("gzip", 13, headers);
        assertEquals(List.of("gzip"), headers.getValues().get("Content-Encoding"));
    }

    @Test
    public void rendersElementsAndEntriesNamingSelf() {
        List<Object> list = new ArrayList<>();
        // Kinds 14 and 15 render one element of the target collection or one entry of the target
        // map. A reference to the target itself prints as a placeholder instead of recursing, on
        // either side of an entry.
        assertEquals("(this Collection)", run(list, 14, list));
        assertEquals("5", run(list, 14, 5));
        Object map = new java.util.HashMap<>();
        assertEquals("(this Map)=v", run(map, 15, new SimpleEntry<>(map, "v")));
        assertEquals("k=(this Map)", run(map, 15, new SimpleEntry<>("k", map)));
    }

    @Test
    public void completesJob() {
        CompletableJob job = JobKt.Job(null);
        // Kind 17 completes the job normally instead of cancelling it.
        run(job, 17, null);
        assertTrue(job.isCompleted() && !job.isCancelled());
    }

    @Test
    public void disposesHandle() {
        CompletableJob job = JobKt.Job(null);
        boolean[] called = {false};
        // Kind 19 disposes of the completion handle, so completing the job afterwards must not run
        // the handler.
        run(job.invokeOnCompletion(cause -> { called[0] = true; return Unit.INSTANCE; }), 19, null);
        job.complete();
        assertFalse(called[0]);
    }

    @Test
    public void cancelsJob() {
        CompletableJob job = JobKt.Job(null);
        // Kind 21 cancels the job.
        run(job, 21, null);
        assertTrue(job.isCancelled());
    }

    @Test
    public void engineJobEndEndsRequest() {
        Exception failure = new Exception("boom");
        CompletableTask task = new CompletableTask();
        // Kind 18 with a failure cancels the task with an "Engine failed" exception that keeps the
        // failure as its cause. With null, it completes the task normally.
        run(task, 18, failure);
        assertEquals("Engine failed", task.getCancellationException().getMessage());
        assertSame(failure, task.getCancellationException().getCause());
        run(task = new CompletableTask(), 18, null);
        assertTrue(task.isCompleted() && !task.isCancelled());
    }

    @Test
    public void callEndCompletesOrFailsItsJob() {
        Exception failure = new Exception("boom");
        CompletableTask task = new CompletableTask();
        // Kind 20 targets the call, which ends the task it was built with: cancelled with the
        // failure as cause, or completed on null.
        run(new EngineCall(task), 20, failure);
        assertTrue(task.isCancelled());
        assertSame(failure, task.getCancellationException().getCause());
        run(new EngineCall(task = new CompletableTask()), 20, null);
        assertTrue(task.isCompleted() && !task.isCancelled());
    }

    @Test
    public void rendersTypeProjection() {
        // Kind 22 ignores its target. A projection with null variance and null type prints as a
        // star; otherwise the variance keyword in lower case comes before the type.
        assertEquals("*", run(null, 22, new KTypeProjection(null, null)));
        assertEquals("in java.lang.Integer", run(null, 22, new KTypeProjection(KVariance.IN, Reflection.typeOf(int.class))));
    }

    @Test
    public void unlocksLock() {
        Mutex lock = MutexKt.Mutex(true);
        // Another two-object constructor: a Mutex with a LockWaiter unlocks the mutex, so the
        // mutex has to start locked, which Mutex(true) does.
        new SwitchDispatcher(lock, new LockWaiter()).invoke(null);
        assertFalse(lock.isLocked());
    }

    @Test
    public void percentEncodesBytes() {
        StringBuilder sb = new StringBuilder();
        // Kind 24 appends one byte per call. The letter a and the hyphen pass through, while
        // space, slash and 0xFF become percent escapes with upper-case hex digits.
        for (byte b : " a-/\u00ff".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)) run(sb, 24, b);
        assertEquals("%20a-%2F%FF", sb.toString());
    }

    @Test
    public void addsToList() {
        ArrayList<Object> list = new ArrayList<>();
        // Kind 25 adds the argument to the target list.
        run(list, 25, "e");
        assertEquals(List.of("e"), list);
    }

    /**
     * Runs a dispatcher inside the builder of a class descriptor named T, wrapping the builder in
     * a DescriptorBuilder so the kind can add elements to it.
     */
    private static SerialDescriptor build(Object target, int kind) {
        return SerialDescriptorsKt.buildClassSerialDescriptor("T", new SerialDescriptor[0], b -> {
            run(target, kind, new DescriptorBuilder(b));
            return Unit.INSTANCE;
        });
    }

    @Test
    public void buildsPolymorphicDescriptor() {
        SerialDescriptor d = build(new BaseClassSerializer(JvmClassMappingKt.getKotlinClass(String.class)), 26);
        // Kind 27 renders element i of a descriptor as its name, a colon and its serial name. The
        // polymorphic value element has contextual kind.
        assertEquals("type: kotlin.String", run(d, 27, 0));
        assertEquals("value: kotlinx.serialization.Polymorphic<String>", run(d, 27, 1));
        assertEquals(SerialKind.CONTEXTUAL.INSTANCE, d.getElementDescriptor(1).getKind());
    }

    @Test
    public void buildsTripleDescriptor() {
        // Kind 28 adds the first, second and third elements from the three component serializers,
        // in order.
        SerialDescriptor d = build(new TripleSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE),
            BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE)), 28);
        assertEquals(Arrays.asList("first: kotlin.String", "second: kotlin.Int", "third: kotlin.Boolean"),
            Arrays.asList(run(d, 27, 0), run(d, 27, 1), run(d, 27, 2)));
    }

    @Test
    public void otherKindsCallFactory() {
        // The one-argument constructor and an unknown kind such as 99 both call the factory and
        // return its result.
        assertEquals("made", new SwitchDispatcher(() -> "made").invoke(null));
        assertEquals("made", run((kotlin.jvm.functions.Function0<Object>) () -> "made", 99, null));
    }
}
