/*
 * The example game's look at the in-game social popup, after GamePlay.social: Ben accepted Ann's
 * friend request on his device, the real-time channel told her game, and the SDK's notification
 * agent shows the card over the game. The game comes back to the front first (the screens opened
 * before left no resumed activity for a popup). Prints the card's texts, or that none came.
 */
package com.example.hostgame

import android.app.Activity
import android.os.Looper
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.ui.notification.view.text.TextNotificationView
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

fun playSocialPopup(game: ActivityController<out Activity>) {
    val activity = game.pause().resume().get()
    val accepted = activity.getString(R.string.social_notification_invite_accepted_title)
    fun card() = (shadowOf(activity.application).latestPopupWindow?.contentView as? TextNotificationView)?.takeIf { it.title == accepted }
    var tries = 0
    while (card() == null && tries++ < 300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(25)
    }
    println("[host game] social popup over the game: " + (card()?.let { "${it.title} / ${it.body}" } ?: "none"))
}
