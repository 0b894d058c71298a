/*
 * One kind of in-game notification: its source tells what to show (and stores it as shown), its
 * renderer fills a text card with it. SdkNotificationManager runs the module.
 */
package com.netflix.nfgsdk.internal.sdknotification

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationPopups
import com.netflix.nfgsdk.internal.ui.notification.view.text.TextNotificationView

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

open class SdkNotificationModule<T>(
    private val renderer: SdkNotificationRenderer<T>,
    private val source: SdkNotificationSource<T>,
) {
    internal suspend fun run(popups: NotificationPopups) =
        source.collect { item -> popups.show { renderer.render(this, item) } }
}

interface SdkNotificationSource<T> {
    /** Hands each notification owed to the player to [show], one at a time, until cancelled. */
    suspend fun collect(show: suspend (T) -> Unit)
}

fun interface SdkNotificationRenderer<T> {
    fun render(card: TextNotificationView, item: T)
}

/** What [read] gives of [userAgent] now, then again on every profile change, login and logout. */
internal fun <T> UserAgent.currentOf(read: (UserAgent) -> T?): Flow<T?> = callbackFlow {
    val listener = object : UserStatusListener {
        override fun onLogin() {
            trySend(read(this@currentOf))
        }

        override fun onLogout(reason: UserAgent.LogoutReason) {
            trySend(null)
        }

        override fun onProfileChange(profileChanged: Boolean) {
            trySend(read(this@currentOf))
        }
    }
    addListener(listener)
    send(read(this@currentOf))
    awaitClose { removeListener(listener) }
}
