/*
 * Funnels many deferred calls through one Runnable. The kind fixed at construction picks a branch
 * in run, which casts target and payload to that branch's types. Most branches pass the pair
 * straight to a static helper. The rest do their work inline: a player state change, registering
 * and handling connectivity broadcasts, building and sending a payload request through a
 * RequestController, applying acknowledged playback updates to a PlayerImpl, and clearing a
 * TaskGate flag.
 */
package app.runner

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager

import app.dispatch2.RequestFactory

import callback.RequestCallback

import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.D1
import com.inmobi.media.Yd
import com.inmobi.media.c9_2
import com.inmobi.media.k_2
import com.inmobi.media.l2_2
import com.inmobi.media.nb
import com.inmobi.media.ob_2
import com.inmobi.media.q8_2
import com.inmobi.media.se_2
import com.inmobi.media.t1_2
import com.inmobi.media.we_2
import com.inmobi.media.x2
import com.inmobi.media.xc_2
import com.inmobi.media.yc_2
import com.inmobi.media.z5_2
import com.inmobi.media.z6_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.moloco.sdk.internal.ilrd.p_2
import com.moloco.sdk.internal.publisher.f0

import errors.RequestError

import events.IntEvent

import handlers.ResultHandler

import java.util.Arrays

import listener.DefaultPayloadListener

import metrics.MetricsCollector

import net.pubnative.lite.sdk.utils.HyBidAdvertisingId
import net.pubnative.lite.sdk.utils.PNBitmapDownloader
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView
import net.pubnative.lite.sdk.vpaid.CloseButtonListener

import org.cocos2dx.cpp.AppActivity
import org.cocos2dx.cpp.assetmgr.AssetInCloud

import payload.PayloadRequest

import player.CombinedTimeline
import player.PlaybackState
import player.PlayerComponent
import player.PlayerImpl
import player.SourceHolder

import receivers.DispatchReceiver

import requests.RequestController

import tasks.TaskGate

import updates.PlaybackUpdate

import util.Checks
import util.DeviceInfo
import util.NetworkTypeApi31
import util.NetworkTypeObserver

// Runs one of several deferred calls, picked by kind, on target with payload.
public class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {
    /**
     * Every branch casts target and payload unchecked, so the kind must match the objects passed
     * in. A mismatch surfaces as a ClassCastException thrown out of run, on whatever thread runs
     * it.
     */
    public override fun run() {
        when (kind) {
            // Kinds 0 to 16 forward the pair unchanged. Kinds 4 to 8 call the same name and differ
            // only in the payload's cast type, which selects the overload.
            0 -> ob_2.a(target as ResultHandler, payload as nb)
            1 -> q8_2.a(target, payload as q8_2)
            2 -> se_2.a(target as se_2, payload)
            3 -> t1_2.b(target as k_2, payload as String)
            4 -> we_2.a(target as we_2, payload as Yd)
            5 -> we_2.a(target as we_2, payload as AdMetaInfo)
            6 -> we_2.a(target as we_2, payload as D1)
            7 -> we_2.a(target as we_2, payload as ByteArray)
            8 -> we_2.a(target as we_2, payload as String)
            9 -> x2.a(target as l2_2, payload as z5_2)
            10 -> xc_2.a(target as xc_2, payload as yc_2)
            11 -> z6_2.a(target as z6_2, payload as c9_2)
            12 -> HyBidAdvertisingId.b(target as HyBidAdvertisingId, payload as HyBidAdvertisingId.Listener)
            13 -> PNBitmapDownloader.a(target as PNBitmapDownloader, payload as Bitmap)
            14 -> PNBitmapDownloader.b(target as PNBitmapDownloader, payload as Exception)
            15 -> HyBidEndCardView.b(target as HyBidEndCardView, payload as CloseButtonListener)
            16 -> InMobiSdk.c(target as SdkInitializationListener, payload as String)
            17 -> {
                val p = target as p_2
                val newState = payload
                val oldState = p.d
                // The payload is stored before the comparison, so an equal value is written too.
                // Messages and the event go out only when old and new differ by equals.
                p.d = newState
                if (oldState != newState) {
                    val component = p.f as PlayerComponent
                    val player = component.player
                    oldState as Int
                    val state = newState as Int
                    // checkThread is called before anything is sent. The same Int state goes to
                    // both sendMessage calls and into the IntEvent queued under 21.
                    player.checkThread()
                    player.sendMessage(1, 10, state)
                    player.sendMessage(2, 10, state)
                    player.listeners.queueEvent(21, IntEvent(state, 8))
                }
            }
            18 -> {
                val observer = target as NetworkTypeObserver
                val activity = payload as Context
                // Each call registers a new DispatchReceiver wrapping the observer with kind 4.
                // Calling it again adds a second receiver rather than replacing the first.
                val filter = IntentFilter()
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                activity.registerReceiver(DispatchReceiver(observer, 4), filter)
            }
            19 -> {
                val receiver = target as DispatchReceiver
                val context = payload as Context
                val observer = receiver.target as NetworkTypeObserver
                // The state stays 0 when the service is missing or a SecurityException is thrown.
                // A present but disconnected network gives 1.
                var networkState = 0
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null) {
                    try {
                        val activeNetwork = connectivityManager.getActiveNetworkInfo()
                        if (activeNetwork != null && activeNetwork.isConnected()) {
                            val type = activeNetwork.getType()
                            // The mobile types go through the same subtype mapping. Wi-Fi gives 2.
                            if (type != ConnectivityManager.TYPE_MOBILE) {
                                // Among non-mobile types, ETHERNET gives 7, WIMAX gives 5 and any
                                // other type gives 8.
                                if (type != ConnectivityManager.TYPE_WIFI) {
                                    networkState = if (type != ConnectivityManager.TYPE_MOBILE_DUN && type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
                                        if (type != ConnectivityManager.TYPE_WIMAX) {
                                            if (type != ConnectivityManager.TYPE_ETHERNET) {
                                                8
                                            } else {
                                                7
                                            }
                                        } else {
                                            5
                                        }
                                    } else {
                                        // Subtypes 1 and 2 give 3, the listed set gives 4, 13
                                        // gives 5 and IWLAN gives 2. Any other subtype, unknown
                                        // ones included, gives 6. For example, a HIPRI connection
                                        // with subtype 13 ends as 5.
                                        val networkType: Int = activeNetwork.getSubtype()
                                        // NR maps to 9 only from API 29 up. Below that it yields 0,
                                        // the same value as an unreadable state.
                                        if (networkType != TelephonyManager.NETWORK_TYPE_NR) {
                                            if (networkType != TelephonyManager.NETWORK_TYPE_IWLAN) {
                                                when (networkType) {
                                                    1, 2 -> 3
                                                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                                    13 -> 5
                                                    else -> 6
                                                }
                                            } else {
                                                2
                                            }
                                        } else {
                                            if (DeviceInfo.SDK_INT >= Build.VERSION_CODES.Q) {
                                                9
                                            } else {
                                                0
                                            }
                                        }
                                    }
                                } else {
                                    networkState = 2
                                }
                            } else {
                                // Same subtype mapping as the branch for the other mobile types. The
                                // two copies must stay in step.
                                val networkType2: Int = activeNetwork.getSubtype()
                                // A TYPE_MOBILE connection with subtype 2 gives 3 here, and IWLAN
                                // gives 2, the same value as Wi-Fi.
                                networkState = if (networkType2 != TelephonyManager.NETWORK_TYPE_NR) {
                                    if (networkType2 != TelephonyManager.NETWORK_TYPE_IWLAN) {
                                        when (networkType2) {
                                            1, 2 -> 3
                                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                            13 -> 5
                                            else -> 6
                                        }
                                    } else {
                                        2
                                    }
                                } else {
                                    if (DeviceInfo.SDK_INT >= Build.VERSION_CODES.Q) {
                                        9
                                    } else {
                                        0
                                    }
                                }
                            }
                        } else {
                            networkState = 1
                        }
                    } catch (e: SecurityException) {
                        // Without permission to read the network, the state stays unknown.
                    }
                }
                // On API 31 and up, a result of 5 is not stored directly: NetworkTypeApi31.update
                // gets the context and observer instead. Every other value, 0 and 1 included, goes
                // straight to setNetworkType.
                if (DeviceInfo.SDK_INT >= Build.VERSION_CODES.S && networkState == 5) {
                    NetworkTypeApi31.update(context, observer)
                } else {
                    observer.setNetworkType(networkState)
                }
            }
            20 -> {
                val controller = target as RequestController
                val url = payload as String
                try {
                    // The callback is attached before buildPayload runs. A null listener skips
                    // delivery, but the request is still stored. The request reaches
                    // controller.request only after delivery returns. If any step throws,
                    // controller.request keeps its old value and the controller fails with the
                    // throwable's message, or "Unknown error" when it has none.
                    val createBidPayloadRequest = (RequestFactory.create(controller.config, url)).apply { callback = RequestCallback(controller) }
                    (controller.listener as DefaultPayloadListener?)?.onPayload(createBidPayloadRequest.buildPayload())
                    controller.request = createBidPayloadRequest
                } catch (throwable: Throwable) {
                    f0.q(throwable)
                    controller.fail(RequestError(throwable.message ?: "Unknown error"))
                }
            }
            21 -> {
                val controller = target as RequestController
                val uri = payload as Uri
                try {
                    // A null stored request makes this kind do nothing. A value that is not a
                    // PayloadRequest throws ClassCastException, which the outer catch turns into
                    // controller.fail.
                    val request = controller.request as PayloadRequest?
                    if (request != null) {
                        try {
                            request.load(uri)
                            // uri is assigned only after load returns normally.
                            request.uri = uri
                        } catch (e: Exception) {
                        }
                        try {
                            request.send()
                        } catch (e: Exception) {
                            val error = RequestError(e.message ?: "Unknown error")
                            // A send failure is reported only while finished is false and a
                            // callback is set. It goes to the callback's own controller, which
                            // kind 20 sets to the controller that built the request.
                            if (!request.finished.get()) {
                                val callback = request.callback
                                if (callback != null) {
                                    callback.controller.fail(error)
                                }
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    f0.q(throwable)
                    controller.fail(RequestError(throwable.message ?: "Unknown error"))
                }
            }
            22 -> {
                AppActivity.deliverNtpFailure(target as AppActivity.NTPTimeCallback, payload as Exception)
            }
            23 -> {
                AssetInCloud.removeReleasedFiles(target as AssetInCloud, payload as AssetInCloud.AssetInfo)
            }
            24 -> {
                LevelPlayNativeAd.e(target as LevelPlayNativeAd, payload as IronSourceError)
            }
            25 -> {
                val player = target as PlayerImpl
                val update = payload as PlaybackUpdate
                // Each update subtracts its acks, and the state is applied only when the count
                // reaches 0. For example, with 2 pending, an update carrying 1 leaves 1 and is
                // dropped. The next one carrying 1 brings the count to 0, and that update's state
                // is applied.
                player.pendingAcks -= update.acks
                var positionChanged = false
                // A discontinuity flagged by a dropped update survives until an update is applied.
                // Any later discontinuity overwrites its reason.
                if (update.discontinuity) {
                    player.discontinuityReason = update.reason
                    player.discontinuityPending = true
                }
                if (player.pendingAcks == 0) {
                    val timeline = (update.state as PlaybackState).timeline
                    // Going from a non-empty timeline to an empty one resets the masked index to
                    // -1 and the masked position to 0.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskedIndex = -1
                        player.maskedPositionMs = 0
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline must be a CombinedTimeline whose parts match
                        // sourceHolders one for one. checkState guards the count, then holder i
                        // gets part i.
                        val list = Arrays.asList(*(timeline as CombinedTimeline).timelines)
                        Checks.checkState(list.size == player.sourceHolders.size)
                        for (index in 0 until list.size) {
                            (player.sourceHolders.get(index) as SourceHolder).timeline = list.get(index)
                        }
                    }
                    // This value is passed on unchanged unless a pending discontinuity also moved
                    // the period or the start position.
                    var positionUs = -9223372036854775807L
                    if (player.discontinuityPending) {
                        positionChanged =
                            ((update.state as PlaybackState).periodId != player.playbackState.periodId || (update.state as PlaybackState).startPositionUs != player.playbackState.positionUs)
                        if (positionChanged) {
                            // Ad periods and empty timelines use the start position as is.
                            // Otherwise getPeriod fills scratchPeriod and its offsetUs is added,
                            // so a start of 2_000_000 with an offset of 500_000 gives 2_500_000.
                            positionUs = if (timeline.isEmpty() || (update.state as PlaybackState).periodId.isAd()) {
                                (update.state as PlaybackState).startPositionUs
                            } else {
                                val periodId = (update.state as PlaybackState).periodId
                                val startPositionUs = (update.state as PlaybackState).startPositionUs
                                timeline.getPeriod(periodId.uid, player.scratchPeriod)
                                startPositionUs + player.scratchPeriod.offsetUs
                            }
                        }
                    }
                    // The pending flag is cleared on every applied update, whether or not the
                    // position moved. The stored reason is left in place.
                    player.discontinuityPending = false
                    player.applyPlaybackState(update.state as PlaybackState, 1, positionChanged, player.discontinuityReason, positionUs, -1, false)
                }
            }
            26 -> {
                val gate = target as TaskGate
                val runnable = payload as Runnable?
                gate.scheduled.set(false)
                runnable?.run()
            }
            27 -> {
                val collector = target as MetricsCollector
                MetricsCollector.reportNetworkEvent(collector, payload as NetworkEvent)
            }
            28 -> {
                val collector = target as MetricsCollector
                MetricsCollector.reportPlaybackMetrics(collector, payload as PlaybackMetrics)
            }
            else -> {
                // The else branch catches every kind other than 0 to 28. Any unknown kind is
                // treated as a track change, and its payload is cast to TrackChangeEvent.
                MetricsCollector.reportTrackChange(target as MetricsCollector, payload as TrackChangeEvent)
            }
        }
    }
}
