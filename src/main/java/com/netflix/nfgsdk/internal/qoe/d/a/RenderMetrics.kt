/*
 * Times one screen render session: start marks the beginning, end logs the elapsed time with the
 * reason. An end without a start is ignored.
 */
package com.netflix.nfgsdk.internal.qoe.d.a

import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

class RenderMetrics {
    private var startMillis: Long? = null

    fun start() {
        startMillis = Clock.currentTimeMillis()
    }

    fun end(reason: RenderCompletionReason) {
        val start = startMillis ?: return
        startMillis = null
        Log.d(TAG, "Render session ended ($reason) after ${Clock.currentTimeMillis() - start} millis")
    }

    private companion object {
        const val TAG = "RenderMetrics"
    }
}
