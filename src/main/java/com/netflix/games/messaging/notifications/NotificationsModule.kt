/*
 * Wires the notification stack: its factory functions build the channel, the messenger and the
 * client, and the messenger and client both use the shared NetflixGameServiceBuilder.get() value.
 * create initializes the platform, then gives NotificationsClient a metrics binding that reports
 * the user's login state to whatever handle the client registers. The binding learns that state
 * asynchronously, first through requestUserAgent and later through a login listener, so the state
 * and the handle may arrive in either order.
 */
package com.netflix.games.messaging.notifications

import android.content.Context
import com.netflix.fcm.NetflixGameServiceBuilder
import com.netflix.games.cl.ClLogger
import com.netflix.games.messaging.client.Messenger
import com.netflix.games.messaging.client.NotificationCallback
import com.netflix.games.messaging.client.NotificationChannel
import com.netflix.games.messaging.client.NotificationsClient
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.UserAgentCallback
import com.netflix.mediaclient.service.user.LoginStatusListener
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Builds the messaging and notification components.
 */
internal object NotificationsModule {

    @JvmStatic
    fun create(
        context: Context,
        logger: com.netflix.games.logging.Logger,
        channel: NotificationChannel,
        messagingConfig: Messenger,
        callback: NotificationCallback,
        netflixPlatform: NetflixPlatform
    ): NotificationsApi {
        // Runs before the client and its UserMetricsBinding are built, so initialize has already
        // been called when the binding's constructor requests the user agent.
        netflixPlatform.initialize()
        return NotificationsClient(
            NotificationMetrics(context, logger),
            channel,
            messagingConfig,
            callback,
            NetflixGameServiceBuilder.get(),
            UserMetricsBinding(netflixPlatform),
            logger
        )
    }

    @JvmStatic
    fun createNotificationChannel(
        messagingConfig: Messenger,
        logger: com.netflix.games.logging.Logger
    ): NotificationChannel = NotificationChannel(messagingConfig, logger)

    @JvmStatic
    fun createMessenger(
        context: Context,
        netflixPlatform: ClLogger,
        logger: com.netflix.games.logging.Logger
    ): Messenger = NotificationsService(context,
        netflixPlatform,
        logger,
        fcm = NetflixGameServiceBuilder.get()
    )


    /**
     * Forwards the login state of the current user to the registered handle.
     */
    private class UserMetricsBinding(netflixPlatform: NetflixPlatform) :
        NotificationsClient.MetricsListener {

        // Holds the last known login state so that a handle registered later can still be told
        // about it; it stays false until the user agent reports a login.
        private var loggedIn: Boolean = false
        private var handle: NotificationsClient.MetricsListener.MetricsHandle? = null

        private val userListener = object : LoginStatusListener {
            override fun onLogin() {
                loggedIn = true;
                handle?.onLoggedIn()
            }

            override fun onLogout(reason: UserAgent.LogoutReason) {
                loggedIn = false;
                handle?.onLoggedOut()
            }
        }

        init {
            netflixPlatform.requestUserAgent(object : UserAgentCallback {
                override fun onSuccess(userAgent: UserAgent) {
                    // A logged-out start needs no call, because false is already the default.
                    if (userAgent.isUserLoggedIn) {
                        loggedIn = true
                        handle?.onLoggedIn()
                    }
                    // The listener is attached after the initial check, so every later login or
                    // logout is forwarded to the handle as well.
                    userAgent.addListener(userListener)
                }

                // On failure loggedIn stays false and no listener is attached, so the handle is
                // never told about a login.
                override fun onFailure(status: Status) {
                }
            })
        }

        // Replays a login that arrived before the handle did; if the handle came first, onSuccess
        // makes the call instead, so either order gives exactly one onLoggedIn.
        override fun onHandle(handle: NotificationsClient.MetricsListener.MetricsHandle) {
            this.handle = handle
            if(loggedIn)
                handle.onLoggedIn()
        }
    }
}
