/*
 * Records the notification events the client handles, with the user's login state that the
 * client's metrics handle keeps up to date.
 */
package com.netflix.games.messaging.notifications

import android.content.Context
import com.netflix.games.logging.Logger
import com.netflix.mediaclient.Log

class NotificationMetrics(private val context: Context, private val logger: Logger) {

    @Volatile
    var loggedIn: Boolean = false

    fun record(event: NotificationEvent, data: String) {
        Log.d(TAG, "$event loggedIn=$loggedIn data=$data")
    }

    companion object {
        private const val TAG = "nf_NotificationMetrics"
    }
}
