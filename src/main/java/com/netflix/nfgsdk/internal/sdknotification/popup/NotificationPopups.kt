/*
 * Shows notifications as TextNotificationView cards in a NotificationPopupWindow over the resumed
 * activity, one at a time: the card slides down into the top corner, stays for the popup's delay,
 * slides back up, and the window is dismissed. With no resumed activity it waits for one.
 */
package com.netflix.nfgsdk.internal.sdknotification.popup

import android.app.Activity
import android.graphics.Rect
import android.view.View

import com.netflix.games.player.access.Location
import com.netflix.mediaclient.android.app.ActivityLifecycleAdapter
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import com.netflix.nfgsdk.internal.ui.notification.view.text.TextNotificationView

import java.lang.ref.WeakReference

import kotlin.coroutines.resume

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class NotificationPopups(
    private val activities: ResumedActivityTracker,
    infoProvider: GameMenuButtonInfoProvider?,
) {
    private val infoProvider = infoProvider ?: NoMenuButton
    private val oneAtATime = Mutex()

    /** Shows one card that [fill] gives its texts, and returns once it is gone. */
    suspend fun show(fill: TextNotificationView.() -> Unit) = oneAtATime.withLock {
        val activity = activities.resumed()
        val card = TextNotificationView(activity).apply {
            fill()
            visibility = View.INVISIBLE
        }
        val popup = NotificationPopupWindow(activity, infoProvider)
        val duration = popup.animationTimeMs.toLong()
        // Above the screen's top edge by twice the card's height.
        card.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val hidden = -2 * card.measuredHeight
        try {
            popup.showNotification(activity, card) {
                suspendCancellableCoroutine { done -> card.animationIn(duration, startY = hidden) { done.resume(Unit) } }
            }
            suspendCancellableCoroutine { done -> card.animationOut(duration, endY = hidden) { done.resume(Unit) } }
        } finally {
            popup.dismiss()
        }
    }

    /** Used when no menu button info is given: no button anywhere. */
    object NoMenuButton : GameMenuButtonInfoProvider {
        override fun getRectOnScreen(activity: Activity): Rect = Rect()

        override fun getLocation(activity: Activity): Location? = null
    }
}

/**
 * The activity resumed last and not yet paused, held weakly; [inFront] is the one in front when
 * tracking starts, unless it is going away.
 */
internal class ResumedActivityTracker(inFront: Activity? = null) : ActivityLifecycleAdapter() {
    private val current = MutableStateFlow(inFront?.takeUnless { it.isFinishing || it.isDestroyed }?.let { WeakReference(it) })

    override fun onActivityResumed(activity: Activity) {
        current.value = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (current.value?.get() === activity) current.value = null
    }

    suspend fun resumed(): Activity = current.mapNotNull { it?.get() }.first()
}
