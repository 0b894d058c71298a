/*
 * Quality-of-experience measurements of the SDK's screens. navigationTracker times how long a
 * screen (an AppView inside an activity) stays up, from startTracking to stopTracking.
 */
package com.netflix.nfgsdk.internal.qoe.api

import android.app.Activity
import android.os.SystemClock
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import java.util.concurrent.ConcurrentHashMap

class QoeApi private constructor() {

    /** Times screens; a second start of the same screen restarts its clock. */
    class NavigationTracker internal constructor() {
        private val started = ConcurrentHashMap<String, Long>()

        fun startTracking(activity: Activity, appView: AppView) {
            started[key(activity, appView)] = SystemClock.elapsedRealtime()
        }

        /** Logs how long the screen was up; a screen never started is ignored. */
        fun stopTracking(activity: Activity, appView: AppView) {
            val start = started.remove(key(activity, appView)) ?: return
            Log.d(TAG, "$appView shown for ${SystemClock.elapsedRealtime() - start} ms")
        }

        private fun key(activity: Activity, appView: AppView) = "${System.identityHashCode(activity)}:${appView.name}"
    }

    private val tracker = NavigationTracker()

    fun navigationTracker(): NavigationTracker? = tracker

    companion object {
        private const val TAG = "nf_qoe"
        private val INSTANCE = QoeApi()

        fun instance(): QoeApi? = INSTANCE
    }
}
