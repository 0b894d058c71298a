/*
 * Receives Firebase Cloud Messaging pushes, hands each message's data to the games SDK and posts
 * it as a system notification. onMessageReceived turns the data map into one JSON string that
 * every later step carries. That string goes with the RECEIVED and PRESENTED events and into the
 * click and dismiss intents, so NotificationClickActivity and NotificationDismissActionReceiver
 * report the same payload. Title, text, channel and notification id all come from data keys, with
 * fallbacks when a key is absent.
 */
package com.netflix.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import com.netflix.games.NetflixGames
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.R
import kotlin.random.Random

/**
 * Implementation of [FirebaseMessagingService] for Netflix Games Notification System.
 */
class NgpMessagingService : FirebaseMessagingService() {

  /**
   * Only logs the refreshed token; nothing here stores or sends it.
   */
  override fun onNewToken(token: String) {
    super.onNewToken(token)
    Log.d(TAG, "Default Firebase app onNewToken: $token")
  }

  override fun onMessageReceived(message: RemoteMessage) {
    super.onMessageReceived(message)
    Log.d(TAG, "OnMessageReceived: Notification=${message.notification} Data=${message.data}")
    // Pushes with no data payload are ignored entirely, so they raise no SDK event and no
    // notification.
    if (message.data.isEmpty()) {
      return
    }
    val context: Context = this
    val data = message.data
    // Copy the message data into a JSON object that is handed to the games SDK as a string
    val json = JSONObject()
    for ((key, value) in data) {
      json.put(key, value)
    }
    val gamesData = json.toString()
    NetflixGames.getInstance().notificationsApi.handleNotificationEvent(NotificationEvent.RECEIVED, gamesData)
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    Log.i(NF_NOTIFICATION_PRESENTER, "notificationManager $notificationManager")
    // A missing title shows the literal text "title:null"; the body is read from "text", then
    // "body", and may stay null.
    val title = data["title"] ?: "title:null"
    val subTitle = data["text"] ?: data["body"]
    val channelId = data["type"] ?: DEFAULT_NOTIFICATION_CHANNEL

    // Create an Intent for the activity you want to start
    val clickIntent = Intent(context, NotificationClickActivity::class.java).apply {
      action = "com.netflix.fcm.NOTIFICATION_CLICKED"
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
      putExtra("com.netflix.fcm.EXTRA_DATA", gamesData)
    }
    // The request code comes from gamesData, so each distinct payload gets its own PendingIntent,
    // and FLAG_UPDATE_CURRENT refreshes the extras of one that already exists.
    val pendingIntent = PendingIntent.getActivity(
      context, gamesData.hashCode(), clickIntent,
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    // Create an Intent for the explicit action
    val dismissIntent = Intent(context, NotificationDismissActionReceiver::class.java).apply {
      action = "com.netflix.fcm.NOTIFICATION_DISMISSED"
      putExtra("com.netflix.fcm.EXTRA_DATA", gamesData)
    }
    val dismissPendingIntent: PendingIntent = PendingIntent.getBroadcast(
      context, gamesData.hashCode(),
      dismissIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    val builder = Notification.Builder(this, channelId).apply {
      setTicker(title)
      setAutoCancel(true)
      setContentTitle(title)
      subTitle?.let {
        setContentText(it)
      }
      setContentText(subTitle)
      // getIdentifier returns 0 when the app has no such drawable, so the icon falls back to the
      // application's own icon.
      val drawableId = context.resources.getIdentifier("ic_netflix_notification", "drawable", context.packageName)
      setSmallIcon(if (drawableId == 0) context.applicationInfo.icon else drawableId)
      setColor(context.resources.getColor(R.color.brand_red, context.theme))
      setOnlyAlertOnce(true)
      setVisibility(Notification.VISIBILITY_PUBLIC)
      setContentIntent(pendingIntent)
      setDeleteIntent(dismissPendingIntent)
    }
    // The "type" value serves as both the channel id and its visible name; creating a channel
    // whose id already exists does not add a second one.
    val notificationChannelName = data["type"] ?: "Netflix Notifications"

    // Creates NotificationChannel
    notificationManager.createNotificationChannel(NotificationChannel(channelId, notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT))
    // Messages that share a collapse key get the same id, so a later one replaces the earlier
    // notification; without that key each id is random and notifications stack.
    val notificationId = message.collapseKey?.hashCode() ?: Random.nextInt()

    val notification = builder.build()
    Log.i(NF_NOTIFICATION_PRESENTER, "showing notification now.")
    NetflixGames.getInstance().notificationsApi.handleNotificationEvent(NotificationEvent.PRESENTED, gamesData)

    notificationManager.notify(notificationId, notification)
  }

  companion object {
    private const val TAG = "NgpMessagingService"
    private const val NF_NOTIFICATION_PRESENTER = "nf_NotificationPresenter"
    private const val DEFAULT_NOTIFICATION_CHANNEL = "netflix_notifications"
  }
}
