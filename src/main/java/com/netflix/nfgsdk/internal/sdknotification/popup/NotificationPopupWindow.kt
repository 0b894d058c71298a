/*
 * Shows a NotificationsView in a popup at the top corner of an activity and keeps the calling
 * coroutine suspended while the notification plays. showNotification weakly stores the activity
 * and the view, shows the window, and starts the caller's callback. It then waits for a
 * configurable delay and awaits that callback. getHorizontalMargin reads the stored activity to
 * move the popup past the game menu button, and dismiss clears both references.
 */
package com.netflix.nfgsdk.internal.sdknotification.popup

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.netflix.games.player.access.Location
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.mediaclient.util.DisplayUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.l10n.CustomCompatUtil
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

import kotlin.coroutines.coroutineContext

/**
 * The PopupWindow that shows a [NotificationsView] over the given activity.
 * The callback is started 300ms after the window is shown.
 */
class NotificationPopupWindow(
    context: Context,
    private val infoProvider: GameMenuButtonInfoProvider
) : NetflixPopupWindow(context) {
    val animationTimeMs =
        context.resources.getInteger(R.integer.activity_transition_anim_time_ms)

    private var notificationsView: NotificationsView? = null
    private var activityRef: WeakReference<Activity>? = null

    suspend fun showNotification(
        activity: Activity,
        notificationsView: NotificationsView,
        showNotification: suspend () -> Unit
    ) {
        this.activityRef = WeakReference(activity)
        this.notificationsView = notificationsView
        val configuration = CustomCompatUtil.getLocalizedContext(activity).resources.configuration
        // The direction comes from the first locale of the localized configuration, so RTL locales
        // put the popup on the left.
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(configuration.locales[0])
        val gravity =
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                // if rtl, present notification on top left.
                Gravity.TOP or Gravity.LEFT
            } else {
                Gravity.TOP or Gravity.RIGHT
            }
        show(activity, gravity)
        // Building the scope from the caller's coroutineContext makes this async a child of the
        // caller's job, so it runs alongside the delay below and is cancelled with the caller.
        val deferred = CoroutineScope(coroutineContext).async {
            delay(300)
            showNotification()
        }

        // An empty preference falls back to 2400; a non-numeric string makes toLong throw
        // NumberFormatException. delay reads the value as milliseconds.
        val delayMs = PreferenceUtils.getStringPref(
            activity,
            NOTIFICATION_DELAY_DURATION_KEY,
            ""
        ).let {
            if (!it.isNullOrEmpty()) {
                it.toLong()
            } else {
                NOTIFICATION_DELAY_DEFAULT_DURATION_NS.toLong()
            }
        }

        // The call suspends for delayMs or until the callback ends, whichever is later. With the
        // default 2400, a 500 ms callback finishes at 800 ms and the call returns at 2400; a 3000
        // ms callback returns at 3300.
        delay(delayMs)
        deferred.await()
    }

    override fun getHorizontalMargin(gravity: Int): Int {
        // Without a live activity, the base margin is used.
        val activity = activityRef?.get() ?: return super.getHorizontalMargin(gravity)
        val screenWidth = DisplayUtils.getWindowBounds(activity).width()
        val menuButtonRect = infoProvider.getRectOnScreen(activity)
        // The margin is extended only when the menu button is top-right and the popup uses
        // TOP|RIGHT. It grows by the distance from the button's left edge to the screen's right
        // edge, so the popup sits left of the button. For example, width 1080, button left 980 and
        // base 16 give 116.
        return if (infoProvider.getLocation(activity) == Location.TopRight &&
            gravity == (Gravity.TOP or Gravity.RIGHT)
        ) {
            screenWidth - menuButtonRect.left + super.getHorizontalMargin(gravity)
        } else {
            super.getHorizontalMargin(gravity)
        }
    }

    override fun updateContentView(context: Context) {
        // This uses the view stored by showNotification, which is null after dismiss.
        setContentView(notificationsView)
    }

    override fun dismiss() {
        // The view and activity references are dropped so this window no longer holds them after
        // dismissal.
        notificationsView = null
        activityRef?.clear()
        activityRef = null
        super.dismiss()
    }
    companion object {
        private const val NOTIFICATION_DELAY_DEFAULT_DURATION_NS = 2400
        private const val NOTIFICATION_DELAY_DURATION_KEY = "notification_delay_duration"
    }
}
