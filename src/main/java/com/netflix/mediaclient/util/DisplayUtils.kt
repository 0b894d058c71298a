/*
 * Sizes of the display an activity is shown on.
 */
package com.netflix.mediaclient.util

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Build

object DisplayUtils {
    /** The bounds of the activity's window in pixels, system bars included. */
    @JvmStatic
    fun getWindowBounds(activity: Activity): Rect =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds
        } else {
            // Before API 30 the window spans the display's real size.
            val size = Point()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getRealSize(size)
            Rect(0, 0, size.x, size.y)
        }
}
