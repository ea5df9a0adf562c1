/*
 * Bundles many small one-argument callbacks into one class, where the integer kind fixed at
 * construction picks which branch of invoke runs and the captured target is cast to the type that
 * branch expects. The argument is cast too, so a target or argument of the wrong type fails with a
 * ClassCastException when invoked, not when built. Branches cover plugin installation, job and
 * lock cleanup, retry setup, header and URL encoding, collection and map printing, serializer
 * descriptor building and view wrapping. Most branches return Unit; the printing and wrapping
 * branches return the built string or view.
 */
package app.dispatch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import async.Callback
import attributes.AttributeStore
import builders.DescriptorFactory
import callbacks.CallbackDispatcher
import calls.EngineCall
import com.ironsource.sdk.controller.v_2
import com.ironsource.z8
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.o0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
import engine.BaseEngine
import failures.ErrorConversions
import http.HeaderBuilder
import http.UrlEncoding
import io.bidmachine.f1
import jobs.ChildTask
import jobs.CompletableTask
import jobs.Failure
import jobs.Handle
import jobs.TaskBase
import jobs.TaskUtils
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.descriptors.SerialDescriptor
import plugins.ClientConfig
import plugins.ClientPlugin
import plugins.DelayPolicy
import plugins.EngineLogging
import plugins.ExceptionRetryPolicy
import plugins.PluginRegistry
import plugins.RetryConfig
import polymorphic.BaseClassSerializer
import schema.DescriptorBuilder
import schema.Kinds
import serializers.TextSerializer
import serializers.TripleSerializer
import settings.RequestSettings
import sync.Lock
import sync.LockWaiter

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the captured value.
 */
class SwitchDispatcher(@JvmField val target : Any?, @JvmField val kind : Int) : (Any?) -> Any? {
    /**
     * Stores only the adapter as the target and selects kind 9, so the vast argument is not kept.
     */
    constructor(vast : u_2, adapter : com.moloco.sdk.common_adapter_internal.a_2) : this(adapter, 9)

    /**
     * Selects kind 23, so invoking unlocks the given lock; the waiter is not stored.
     */
    constructor(lock : Lock, waiter : LockWaiter) : this(lock, 23)

    /**
     * Kind 29 has no branch of its own and reaches the else branch, which calls the factory.
     */
    constructor(factory : () -> Any?) : this(factory, 29)

    /**
     * Returns the branch result; for kind 14, for example, invoking with the target collection
     * itself gives "(this Collection)".
     */
    override fun invoke(arg : Any?) : Any? {
        return when (kind) {
            0 -> {
                val component = target as ClientPlugin
                val client = arg as Client
                // The per-client plugin store is created on first use, so installing several
                // plugins onto one client shares a single store.
                val storage = client.attributes.computeIfAbsent(PluginRegistry.installedPlugins, ValueFactory(0))
                    as AttributeStore
                // The `!!` throws if no configuration was registered under this plugin's key, so
                // configuration must be added before install runs.
                val pluginConfig = client.config.pluginConfigurations[component.key]!!
                val child = component.prepare(pluginConfig as (Any?) -> Any?)
                // Installing comes before the put, so if install throws, the plugin is not
                // recorded as installed.
                component.install(child, client)
                storage.put(component.key, child)
                Unit
            }

            1 -> {
                val engine = target as BaseEngine
                engine.close()
                Unit
            }

            2 -> v_2.d(target as v_2, arg as z8)
            3 -> f1.d(target as com.moloco.sdk.acm.db.j, arg as Callback)
            4 -> {
                val publisher = target as o0
                val button = arg as d_2
                publisher.s.a(button)
                Unit
            }

            5 -> {
                val ui = target as t_2
                val button = arg as d_2
                ui.a(button)
                Unit
            }

            6 -> {
                val image = target as ImageBitmap
                val scope = arg as DrawScope
                val imageWidth = image.width.toFloat()
                val imageHeight = image.height.toFloat()
                // Width and height come from wrapping the scope's packed value in Size.
                val areaWidth = Size(scope.i()).width
                val areaHeight = Size(scope.i()).height
                // Tile the image across the whole drawing area
                var x = 0f
                while (x < areaWidth) {
                    var y = 0f
                    while (y < areaHeight) {
                        scope.W(image, Offset(x, y).packedValue, null)
                        y += imageHeight
                    }
                    x += imageWidth
                }
                Unit
            }

            7 -> {
                val nativeAd = target as com.moloco.sdk.internal.publisher.nativead.o_2
                val config = arg as RetryConfig
                // Branches 7 and 8 build the same retry setup: up to 10 retries, retries on
                // exceptions and a default delay policy. They differ only in the argument given
                // here and in the request modifier kind.
                val policy = com.moloco.sdk.publisher.b_2(3)
                config.responsePolicy = CallbackDispatcher(policy, 8)
                config.exceptionPolicy = ExceptionRetryPolicy(true)
                val delay = DelayPolicy()
                config.maxRetries = 10
                config.delayPolicy = delay
                config.requestModifier = CallbackDispatcher(nativeAd, 2)
                Unit
            }

            8 -> {
                val settings = target as RequestSettings
                val config = arg as RetryConfig
                val policy = com.moloco.sdk.publisher.b_2(4)
                config.responsePolicy = CallbackDispatcher(policy, 8)
                config.exceptionPolicy = ExceptionRetryPolicy(true)
                val delay = DelayPolicy()
                config.maxRetries = 10
                config.delayPolicy = delay
                config.requestModifier = CallbackDispatcher(settings, 3)
                Unit
            }

            9 -> u_2.a(arg as List<*>, target as com.moloco.sdk.common_adapter_internal.a_2)
            10 -> {
                val item = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g
                val it = arg as Boolean
                val timeoutWindowComponent = item.x
                if (it) {
                    // The remaining time is held as an unsigned value
                    if (Integer.compareUnsigned(timeoutWindowComponent.f, 0) > 0) {
                        // Masking widens the int as unsigned, so a stored -1 becomes 4294967295
                        // rather than a negative long.
                        timeoutWindowComponent.a(timeoutWindowComponent.f.toLong() and 0xffffffffL)
                    }
                } else {
                    MolocoLogger.info("LinearGoNextActionImpl", "Canceling timer")
                    // The safe call skips cancelling when no timer job is held.
                    timeoutWindowComponent.e?.cancel(null)
                }
                Unit
            }

            11 -> {
                val view = target as View
                val context = arg as Context
                // Returns the new FrameLayout, because `also` yields its receiver; the view is
                // added to fill it in both directions.
                FrameLayout(context).also { frameLayout ->
                    frameLayout.addView(
                        view,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }

            12 -> {
                val renderer = target as u0_2
                val error = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
                // Nothing is reported when no show listener is set; the error is converted before
                // it is passed on.
                renderer.adShowListener?.b(ErrorConversions.convert(error))
                Unit
            }

            13 -> {
                val str = target as String
                val requestBuilder = arg as HeaderBuilder
                // Uses the captured string as the Content-Encoding header value.
                requestBuilder.append("Content-Encoding", str)
                Unit
            }

            14 -> {
                // Printing a collection's element; checking identity against the collection stops
                // it from printing itself without end when it contains itself.
                if (arg === target) "(this Collection)" else arg.toString()
            }

            15 -> {
                val map = target
                val it = arg as Map.Entry<*, *>
                "${if (it.key === map) "(this Map)" else it.key.toString()}=${if (it.value === map) "(this Map)" else it.value.toString()}"
            }

            16 -> {
                val clientSetup = target as com.moloco.sdk.internal.http.a_2
                val config = arg as ClientConfig
                clientSetup.invoke(config)
                Unit
            }

            17 -> {
                val job = target as TaskBase
                job.complete()
                Unit
            }

            18 -> {
                val request = target as CompletableTask
                val it = arg as Throwable?
                val logger = EngineLogging.logger
                // A failed engine job cancels the request with the cause attached, while a normal
                // finish completes the request instead of cancelling it.
                if (it != null) {
                    logger.log("Cancelling request because engine Job failed with error: $it")
                    TaskUtils.cancel(request, "Engine failed", it)
                } else {
                    logger.log("Cancelling request because engine Job completed")
                    request.complete()
                }
                Unit
            }

            19 -> {
                val handle = target as Handle
                handle.dispose()
                Unit
            }

            20 -> {
                val it = arg as Throwable?
                val call = target as EngineCall
                val job = call.job as CompletableTask
                // Mirrors the engine call's outcome onto its job: a null cause completes it
                // normally, and any other cause completes it as a Failure carrying that throwable.
                if (it == null) {
                    job.complete()
                } else {
                    job.completeWith(Failure(false, it))
                }
                Unit
            }

            21 -> {
                val parentJob = target as ChildTask
                parentJob.cancel(null)
                Unit
            }

            22 -> {
                val projection = arg as KTypeProjection
                val variance = projection.variance
                // A null variance marks a star projection, which prints as "*".
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    val typeName = (type as? TypeReference)?.let {
                        // asString(true) is private to TypeReference, so it is reached by reflection.
                        TypeReference::class.java.getDeclaredMethod("asString", Boolean::class.java)
                            .apply { isAccessible = true }.invoke(it, true) as String
                    } ?: projection.type.toString()
                    // The variance prefix comes before the type name, so an OUT projection of
                    // String prints as "out" followed by its type name.
                    when (variance) {
                        KVariance.INVARIANT -> typeName
                        KVariance.IN -> "in $typeName"
                        KVariance.OUT -> "out $typeName"
                    }
                }
            }

            23 -> {
                val lock = target as Lock
                lock.unlock(null)
                Unit
            }

            24 -> {
                val sb = target as StringBuilder
                val b = arg as Byte
                when {
                    // Byte 32 is the ASCII space, written as %20 before any other check.
                    b.toInt() == 32 -> sb.append("%20")
                    // A byte in neither allowed set is percent-encoded, and allowed bytes are
                    // appended as they are.
                    !UrlEncoding.alphabet.contains(b) && !UrlEncoding.extraAllowed.contains(b) ->
                        sb.append(UrlEncoding.percentEncode(b))

                    else -> sb.append(b.toInt().toChar())
                }

                Unit
            }

            25 -> {
                // Appends each string passed in to the captured list, in call order.
                val list = target as ArrayList<Any?>
                val e = arg as String
                list.add(e)
                Unit
            }

            26 -> {
                val serializer = target as BaseClassSerializer
                val builder = arg as DescriptorBuilder
                // The descriptor gets two elements in this order: a "type" element using the text
                // descriptor, then "value".
                val element = TextSerializer.descriptor
                DescriptorBuilder.element(
                    builder,
                    "type",
                    element
                )
                // For a base class whose simple name is Animal this gives
                // "kotlinx.serialization.Polymorphic<Animal>".
                val subClassName = "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>"
                // The value descriptor is built with no child descriptors.
                val anyDescriptor = DescriptorFactory.build(
                    subClassName,
                    Kinds.valueKind,
                    emptyArray<SerialDescriptor>()
                )
                DescriptorBuilder.element(builder, "value", anyDescriptor)
                Unit
            }

            27 -> {
                // Renders one element as name and serial name, for example "id: kotlin.Int" when
                // element n is named id and is an Int.
                val n = arg as Int
                val descriptor = target as SerialDescriptor
                "${descriptor.getElementName(n)}: ${
                    descriptor.getElementDescriptor(n).serialName
                }"
            }

            28 -> {
                val tuple3Serializer = target as TripleSerializer
                val builder = arg as DescriptorBuilder
                // Elements are added in first, second, third order, so their indices are 0, 1 and
                // 2.
                DescriptorBuilder.element(
                    builder,
                    "first",
                    tuple3Serializer.first.descriptor
                )
                DescriptorBuilder.element(builder, "second", tuple3Serializer.second.descriptor)
                DescriptorBuilder.element(builder, "third", tuple3Serializer.third.descriptor)
                Unit
            }

            else -> {
                // Every kind without its own branch lands here, including 29, and the target must
                // then be a zero-argument function or the cast fails.
                val factory = target as () -> Any?
                factory()
            }
        }
    }
}
