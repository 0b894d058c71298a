/*
 * Told of every notification event the notifications client handles, with its JSON payload.
 */
package com.netflix.games.messaging.client

import com.netflix.games.messaging.notifications.NotificationEvent

fun interface NotificationCallback {
    fun onNotificationEvent(event: NotificationEvent, data: String)
}
