/*
 * Shows the in-game notifications of the modules added to it (achievement unlocks, social events)
 * as popups over the game's resumed activity, one popup at a time, until reset. Each module runs
 * on the main thread from the moment it is added. A manager built while an activity is already in
 * front (a rebuild on a profile change) starts from the activity the platform's visibility tracker
 * saw resumed last.
 */
package com.netflix.nfgsdk.internal.sdknotification

import android.app.Application
import android.content.Context

import com.netflix.mediaclient.android.app.AppVisibilityTracker
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.image.ImageLoader
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationPopups
import com.netflix.nfgsdk.internal.sdknotification.popup.ResumedActivityTracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * [imageLoader] is the platform's; the text cards shown here carry no image, so it is only kept.
 */
class SdkNotificationManager(
    context: Context,
    val imageLoader: ImageLoader,
    infoProvider: GameMenuButtonInfoProvider,
) {
    private val app = context.applicationContext as Application
    private val activities = ResumedActivityTracker(
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentManager()?.get(AppVisibilityTracker::class.java)?.currentActivity
    ).also { app.registerActivityLifecycleCallbacks(it) }
    private val popups = NotificationPopups(activities, infoProvider)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun addModule(module: SdkNotificationModule<*>) {
        scope.launch { module.run(popups) }
    }

    /** Stops every module and shows nothing more. */
    fun reset() {
        scope.cancel()
        app.unregisterActivityLifecycleCallbacks(activities)
    }
}
