/*
 * The SDK's entry point for the game. androidx.startup creates it through NetflixSdkInitializer
 * when the host app starts; the game then reaches it with getInstance().
 */
package com.netflix.games

class NetflixGames private constructor() {
    val notificationsApi: com.netflix.games.messaging.notifications.NotificationsApi = object : com.netflix.games.messaging.notifications.NotificationsApi { override fun handleNotificationEvent(event: com.netflix.games.messaging.notifications.NotificationEvent, data: String) = com.netflix.games.messaging.notifications.NotificationMetrics(ApplicationContextHolder.getContext()!!, object : com.netflix.games.logging.Logger {}).record(event, data) } // lead: wiring

    companion object {
        @Volatile
        private var instance: NetflixGames? = null

        /**
         * The entry point for the game. Throws IllegalStateException when the SDK initializer has
         * not run, as when the host app's manifest lost the SDK's startup provider.
         */
        @JvmStatic
        fun getInstance(): NetflixGames {
            checkNotNull(ApplicationContextHolder.getContext()) {
                "The SDK is not initialized: NetflixSdkInitializer has not run"
            }
            return getInstanceInternal()
        }

        /** Creates the entry point once; used by the SDK's own initializer. */
        @JvmStatic
        fun getInstanceInternal(): NetflixGames =
            instance ?: synchronized(this) {
                instance ?: NetflixGames().also { instance = it }
            }
    }
}
