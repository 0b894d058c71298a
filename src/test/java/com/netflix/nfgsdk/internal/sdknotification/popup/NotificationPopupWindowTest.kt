/*
 * Checks the horizontal margin NotificationPopupWindow gives a notification card while it is
 * shown, depending on where a fake game menu button sits. marginWhileShown reads the margin once
 * before showing and again inside the show callback, then dismisses the popup. Each test can then
 * compare the base margin with the margin in use while the card is up.
 */
package com.netflix.nfgsdk.internal.sdknotification.popup

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import com.example.hostgame.HostAppRunner
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.util.DisplayUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import com.netflix.nfgsdk.internal.ui.notification.view.text.TextNotificationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(HostAppRunner::class)
class NotificationPopupWindowTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val width = DisplayUtils.getWindowBounds(activity).width()

    private fun marginWhileShown(location: Location, gravity: Int = Gravity.TOP or Gravity.RIGHT): Pair<Int, Int> {
        // The button's left edge is 100 px from the screen's right edge.
        val button = object : GameMenuButtonInfoProvider {
            // Spans the last 100 px of the window width, 100 px tall, with width taken from the
            // activity's window bounds.
            override fun getRectOnScreen(activity: Activity) = Rect(width - 100, 0, width, 100)
            override fun getLocation(activity: Activity) = location
        }
        PreferenceUtils.putStringPref(activity, "notification_delay_duration", "0")
        val popup = NotificationPopupWindow(activity, button)
        val base = popup.getHorizontalMargin(gravity)
        // If the show callback never ran, -1 would remain and fail every comparison.
        var margin = -1
        runBlocking { popup.showNotification(activity, TextNotificationView(activity)) { margin = popup.getHorizontalMargin(gravity) } }
        popup.dismiss()
        return base to margin
    }

    @Test
    fun cardKeepsLeftOfATopRightMenuButton() {
        val (base, margin) = marginWhileShown(Location.TopRight)
        // A top-right button with a right-aligned card widens the margin by the button's 100 px.
        assertEquals(base + 100, margin)
    }

    @Test
    fun buttonElsewhereOrLeftAlignedCardKeepsTheBaseMargin() {
        // A button at the bottom right, or a left-aligned card, leaves the base margin unchanged.
        val (base, margin) = marginWhileShown(Location.BottomRight)
        assertEquals(base, margin)
        val (leftBase, leftMargin) = marginWhileShown(Location.TopRight, Gravity.TOP or Gravity.LEFT)
        assertEquals(leftBase, leftMargin)
    }
}
