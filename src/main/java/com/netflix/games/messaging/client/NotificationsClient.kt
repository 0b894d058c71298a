/*
 * The NotificationsApi that NotificationsModule.create builds: each event is recorded in the
 * metrics and handed to the callback. At construction it registers a metrics handle with its
 * metrics listener, which reports the user's login state for the recorded events.
 */
package com.netflix.games.messaging.client

import com.netflix.fcm.NetflixGameServiceBuilder
import com.netflix.games.logging.Logger
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.messaging.notifications.NotificationMetrics
import com.netflix.games.messaging.notifications.NotificationsApi

class NotificationsClient(
    private val metrics: NotificationMetrics,
    private val channel: NotificationChannel,
    private val messenger: Messenger,
    private val callback: NotificationCallback,
    private val fcm: NetflixGameServiceBuilder,
    metricsListener: MetricsListener,
    private val logger: Logger,
) : NotificationsApi {

    /** Gets the handle through which the login state reaches the metrics. */
    interface MetricsListener {
        fun onHandle(handle: MetricsHandle)

        interface MetricsHandle {
            fun onLoggedIn()

            fun onLoggedOut()
        }
    }

    init {
        metricsListener.onHandle(object : MetricsListener.MetricsHandle {
            override fun onLoggedIn() {
                metrics.loggedIn = true
            }

            override fun onLoggedOut() {
                metrics.loggedIn = false
            }
        })
    }

    override fun handleNotificationEvent(event: NotificationEvent, data: String) {
        metrics.record(event, data)
        callback.onNotificationEvent(event, data)
    }
}
