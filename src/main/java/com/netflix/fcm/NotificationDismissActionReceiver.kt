/*
 * Handles the broadcast sent when a posted notification is swiped away or cleared, and reports a
 * DISMISSED event with the payload the messaging service attached; any other action is only
 * logged.
 */
package com.netflix.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.games.NetflixGames
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.mediaclient.Log

class NotificationDismissActionReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    val action = intent?.action
    val gamesData = intent?.getStringExtra("com.netflix.fcm.EXTRA_DATA")
    when {
      action == "com.netflix.fcm.NOTIFICATION_DISMISSED" -> {
        // A missing payload is reported as the empty JSON object "{}".
        NetflixGames.getInstance().notificationsApi.handleNotificationEvent(NotificationEvent.DISMISSED, gamesData ?: "{}")
        Log.i(TAG, "Notification dismissed: $gamesData")
      }
      else -> Log.w(TAG, "Unknown action received: $action")
    }
  }
  companion object {
    private const val TAG = "nf_NotificationDismissActionReceiver"
  }
}
