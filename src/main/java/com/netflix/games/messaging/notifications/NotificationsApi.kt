/*
 * The SDK's notifications entry point (NetflixGames.notificationsApi): the push service, the
 * click activity and the dismiss receiver report each notification event with its JSON payload.
 */
package com.netflix.games.messaging.notifications

interface NotificationsApi {
    fun handleNotificationEvent(event: NotificationEvent, data: String)
}
