/*
 * Shows and hides the in-game menu button, one popup per game activity, for a logged-in
 * user. It tells the notification popups where the button sits (GameMenuButtonInfoProvider), logs
 * the button's time on screen, and drops an activity's button when that activity is destroyed.
 */
package com.netflix.mediaclient.ui.game.menubutton

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Bundle
import android.widget.PopupWindow
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindow
import com.netflix.mediaclient.ui.impl.SdkUICL
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import java.util.WeakHashMap

class GameMenuButtonManager(
    private val sdkUiLogger: SdkUICL,
    application: Application,
) : GameMenuButtonInfoProvider {

    private class ShownButton(val popupWindow: PopupWindow, val location: Location)

    /** The button shown on each activity; weak, so a leaked activity is not kept alive. */
    private val buttons = WeakHashMap<Activity, ShownButton>()

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                remove(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }

    /**
     * Shows the button in [location] of [hostActivity]. Fails with -3 when there is no logged-in
     * user and with -1 when the activity is going away or the button cannot be shown. A button
     * already on the activity is moved to [location].
     */
    fun show(userAgent: UserAgent?, hostActivity: Activity, location: Location): NetflixResult<Unit> {
        if (userAgent?.isUserLoggedIn != true) {
            Log.w(TAG, "show: no logged-in user")
            return NetflixResult.withError(-3, "No logged-in user")
        }
        if (hostActivity.isFinishing || hostActivity.isDestroyed) {
            return NetflixResult.withError(-1, "Activity is finishing or destroyed")
        }
        val shown = buttons[hostActivity]
        if (shown != null && shown.location == location && shown.popupWindow.isShowing) {
            return NetflixResult.withData(Unit)
        }
        // A popup keeps its corner, so a button moving corners is a new popup; only a button that
        // was not on the activity animates in.
        buttons.remove(hostActivity)?.popupWindow?.dismiss()
        val popupWindow = showPopupWindow(userAgent, hostActivity, location, shouldAnimate = shown == null)
            ?: return NetflixResult.withError(-1, "Menu button cannot be shown")
        buttons[hostActivity] = ShownButton(popupWindow, location)
        return NetflixResult.withData(Unit)
    }

    /** Hides the button of [activity]; hiding where none is shown also succeeds. */
    fun hide(activity: Activity): NetflixResult<Unit> {
        remove(activity)
        return NetflixResult.withData(Unit)
    }

    /** Hides the buttons of every activity. */
    fun clearAll() {
        buttons.keys.toList().forEach { remove(it) }
    }

    /** The next button shown greets the user again. */
    fun reset() {
        GameMenuButtonPopupWindow.reset()
    }

    override fun getRectOnScreen(activity: Activity): Rect {
        val view = buttons[activity]?.popupWindow?.contentView ?: return Rect()
        val xy = IntArray(2)
        view.getLocationOnScreen(xy)
        return Rect(xy[0], xy[1], xy[0] + view.width, xy[1] + view.height)
    }

    override fun getLocation(activity: Activity): Location? = buttons[activity]?.location

    private fun remove(activity: Activity) {
        buttons.remove(activity)?.popupWindow?.dismiss() ?: return
        if (buttons.isEmpty()) sdkUiLogger.logMenuButtonDismissed()
    }

    /**
     * Shows a new menu button popup on [activity]; null when it did not come up (no content for
     * the user).
     */
    private fun showPopupWindow(
        userAgent: UserAgent,
        activity: Activity,
        location: Location,
        shouldAnimate: Boolean,
    ): PopupWindow? {
        val popupWindow = object : GameMenuButtonPopupWindow(
            activity,
            onShowPopupDialog = { sdkUiLogger.logMenuButtonPresented() },
            onMenuButtonClicked = { Log.d(TAG, "Menu button clicked on $activity") },
        ) {
            override fun getMenuAccessAnimatedStyle(): Int = R.style.MenuAccessAnimation
        }
        popupWindow.show(userAgent, activity, location, shouldAnimate)
        return popupWindow.takeIf { it.isShowing }
    }

    companion object {
        private const val TAG = "GameMenuButtonManager"
    }
}
