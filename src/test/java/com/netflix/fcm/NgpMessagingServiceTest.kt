/*
 * Drives NgpMessagingService end to end under Robolectric. Each push goes through Firebase's
 * broadcast processor, which starts the service; the test builds and runs that service. It then
 * reads the posted notifications from NotificationManager, and the events notificationsApi reports
 * from log lines tagged nf_NotificationMetrics. The tests cover channel choice by type, the
 * placeholder title, the empty push, collapse keys, and the DISMISSED and CLICKED reports that the
 * notification's delete and content intents cause.
 */
package com.netflix.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.example.hostgame.HostAppRunner
import com.google.firebase.messaging.FcmBroadcastProcessor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(HostAppRunner::class)
class NgpMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The events notificationsApi handled, as (event, payload), read from the notification metrics. */
    private fun events() = ShadowLog.getLogsForTag("nf_NotificationMetrics").map {
        // Splits each log message into the event name before the first space and the payload after
        // " data="; for example "RECEIVED x data={}" becomes ("RECEIVED", "{}").
        it.msg.substringBefore(' ') to it.msg.substringAfter(" data=")
    }

    /**
     * Delivers a high-priority push as Firebase's receiver does: its broadcast processor queues the
     * message and starts the service with a MESSAGING_EVENT intent; the service handles the message
     * on its own thread and then stops itself.
     */
    private fun deliver(vararg data: Pair<String, String>) {
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
        data.forEach { (key, value) -> message.putExtra(key, value) }
        // process hands back a task that completes once the message is queued and the service
        // start requested; the loop below polls it.
        val started = FcmBroadcastProcessor(app).process(message)
        waitUntil { started.isComplete }
        val event = shadowOf(app).nextStartedService
        assertEquals("com.google.firebase.MESSAGING_EVENT", event.action)
        // The service is built from the started intent, so it picks up the message the processor
        // queued.
        val service = Robolectric.buildService(NgpMessagingService::class.java, event).create().startCommand(0, 1).get()
        // The service handles the message off the main thread, so the test polls until the service
        // stops itself.
        waitUntil { shadowOf(service).isStoppedBySelf }
    }

    private fun waitUntil(done: () -> Boolean) {
        // waitUntil gives up silently after 5 s, so a stuck step fails at a later assertion rather
        // than here.
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    private fun push(vararg data: Pair<String, String>): Notification {
        deliver(*data)
        // Takes the last active notification as the one this push just posted.
        return notificationManager.activeNotifications.last().notification
    }

    @Test
    fun pushReachesNotificationsApiAndIsPostedOnItsTypeChannel() {
        val notification = push("title" to "Quest ready", "body" to "Come back", "type" to "quests")

        val payload = JSONObject(events().first().second)
        assertEquals(listOf("RECEIVED", "PRESENTED"), events().map { it.first })
        assertEquals("quests", payload.getString("type"))
        // RECEIVED and PRESENTED carry the same payload.
        assertEquals(events()[0].second, events()[1].second)
        assertEquals("quests", notification.channelId)
        // The channel for a type is created with the type as its name.
        assertEquals("quests", notificationManager.getNotificationChannel("quests").name)
        assertEquals("Quest ready", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(notification.smallIcon.resId != 0)
    }

    @Test
    fun pushWithoutTitleShowsPlaceholderOnDefaultChannel() {
        val notification = push("text" to "No title here")

        // A push without a title gets the literal title "title:null" and goes to the default
        // channel netflix_notifications.
        assertEquals("title:null", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("netflix_notifications", notification.channelId)
    }

    @Test
    fun pushWithoutDataIsIgnored() {
        deliver()

        assertTrue(events().isEmpty())
        assertTrue(notificationManager.activeNotifications.isEmpty())
    }

    @Test
    fun swipingThePostedNotificationReportsDismissedWithItsPayload() {
        val notification = push("title" to "Hi", "type" to "social")
        // deleteIntent is what a swipe fires; idling the main looper lets its broadcast receiver
        // run and report.
        notification.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("DISMISSED", events().last().first)
        assertEquals(events().first().second, events().last().second)
    }

    @Test
    fun eachNotificationKeepsItsOwnPayloadAndACollapseKeyReplaces() {
        val older = push("title" to "Hi", "type" to "social")
        push("title" to "Quest ready", "type" to "quests")
        // Dismissing the older of two notifications reports the older one's payload, which shows
        // each notification keeps its own.
        older.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("DISMISSED" to events().first().second, events().last())

        val shown = notificationManager.activeNotifications.size
        push("title" to "Score 1", "collapse_key" to "score")
        push("title" to "Score 2", "collapse_key" to "score")
        // Two pushes sharing collapse_key "score" leave only one more active notification, because
        // the second replaces the first.
        assertEquals(shown + 1, notificationManager.activeNotifications.size)
    }

    @Test
    fun dismissBroadcastWithoutPayloadReportsEmptyObject() {
        // A dismiss broadcast with no payload extra is reported with the empty object "{}".
        app.sendBroadcast(Intent("com.netflix.fcm.NOTIFICATION_DISMISSED").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("DISMISSED" to "{}"), events())
    }

    @Test
    fun tappingThePostedNotificationReportsClickedAndOpensTheGame() {
        val notification = push("title" to "Hi", "type" to "social")
        val tap = shadowOf(notification.contentIntent).savedIntent
        // Building NotificationClickActivity with the tap's saved intent runs its create step,
        // which reports CLICKED, launches the game's launch activity and finishes.
        val activity = Robolectric.buildActivity(NotificationClickActivity::class.java, tap).create().get()

        assertEquals("CLICKED" to events().first().second, events().last())
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, shadowOf(app).nextStartedActivity.component)
        assertTrue(activity.isFinishing)
    }
}
