/*
 * Window setup the SDK's own activities run once in onCreate: games run full screen, so an SDK
 * screen over a game hides the system bars as well, and a swipe from the edge shows them for a
 * moment. The object is named as its callers import it.
 */
package com.netflix.mediaclient.util

import android.app.Activity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object set {
    @JvmStatic
    fun putMetric(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}
