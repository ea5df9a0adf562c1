// Stand-in for Moloco's linear VAST "go next" action: its timeout window runs a timer job.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class g {
    @JvmField
    val x = TimeoutWindow()

    /** Remaining time [f] (unsigned milliseconds) and the running timer [e]. */
    class TimeoutWindow {
        @JvmField
        var f = 0

        @JvmField
        var e: Job? = null

        /** Starts the timer; when it runs out no time remains. */
        fun a(millis: Long) {
            e = CoroutineScope(Dispatchers.Default).launch {
                delay(millis)
                f = 0
            }
        }
    }
}
