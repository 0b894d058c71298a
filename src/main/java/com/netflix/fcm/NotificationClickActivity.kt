/*
 * Opened when the user taps a notification posted by NgpMessagingService: reports a CLICKED event
 * with the payload the service attached, then opens the game and closes itself.
 */
package com.netflix.fcm

import android.app.Activity
import android.os.Bundle
import com.netflix.games.NetflixGames
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.mediaclient.Log

class NotificationClickActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (intent?.action == "com.netflix.fcm.NOTIFICATION_CLICKED") {
      val gamesData = intent.getStringExtra("com.netflix.fcm.EXTRA_DATA") ?: "{}"
      NetflixGames.getInstance().notificationsApi.handleNotificationEvent(NotificationEvent.CLICKED, gamesData)
      packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
    } else {
      Log.w(TAG, "Unknown action received: ${intent?.action}")
    }
    finish()
  }

  companion object {
    private const val TAG = "nf_NotificationClickActivity"
  }
}
