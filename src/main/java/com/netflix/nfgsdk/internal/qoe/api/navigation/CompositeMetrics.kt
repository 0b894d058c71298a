/*
 * Reports that a screen finished rendering: ends the render session of the hosting NetflixActivity.
 */
package com.netflix.nfgsdk.internal.qoe.api.navigation

import android.app.Activity
import com.netflix.mediaclient.ui.NetflixActivity

object CompositeMetrics {
    fun renderCompleted(activity: Activity, reason: RenderCompletionReason) {
        (activity as? NetflixActivity)?.endRenderNavigationLevelSession(reason)
    }
}
