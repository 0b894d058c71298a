/*
 * Drives an achievement unlock end to end under Robolectric and checks that it appears as a popup
 * on the resumed activity. Each test instance starts a GameServer on a free port and points
 * EndpointSetting.PROPERTY at it; stop clears the property and stops the server after each test.
 * The test first launches the unlock listener on the main dispatcher, then performs the unlock
 * through unlock, then pumps the main looper until a popup window exists. The listener and the
 * unlock share one AchievementDbManager, store: the platform writes through it and notifyUnlocks
 * reads from it.
 */
package com.netflix.nfgsdk.internal.c.b.c

import android.app.Activity
import android.os.Looper
import com.example.gameserver.GameServer
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.games.logging.Logger
import com.netflix.games.progression.achievements.AchievementServiceImpl
import com.netflix.games.progression.achievements.db.AchievementDbManager
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.user.TestUserAgentBase
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import com.netflix.games.progression.achievements.uiInfra.notification.AchievementNotificationUi
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationPopups
import com.netflix.nfgsdk.internal.sdknotification.popup.ResumedActivityTracker
import com.netflix.nfgsdk.internal.ui.notification.view.text.TextNotificationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(com.example.hostgame.HostAppRunner::class)
class AchievementPopupsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the server choose a free port, and the property is set in the initializer, so it
     * already holds this server's endpoint before any test code builds a client.
     */
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
    /**
     * The same instance is registered with the platform in unlock and passed to notifyUnlocks in
     * the test, so the unlock stored by the service is the one the listener sees.
     */
    private val store = AchievementDbManager(app)

    @After
    fun stop() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    /** p1 unlocks [id] through the achievement service against the stand-in server. */
    private fun unlock(id: String) = runBlocking {
        val clientContext = GameAppContext.getInstance(app)
        // A logger that drops every event, answers null from logSession and answers true from
        // logSessionEnded.
        val clLogger = object : ClLogger {
            override fun logSession(session: Session): Long? = null
            override fun logEvent(event: DiscreteEvent) {}
            override fun logError(throwable: Throwable) {}
            override fun logSessionEnded(session: SessionEnded) = true
        }
        // Reports a logged-in, activated profile whose guid and player id are both p1, matching
        // the flowOf("p1") the test hands to notifyUnlocks. doInit completes at once with OK, so
        // initialization does not wait on this agent.
        val player = object : TestUserAgentBase(clientContext, clLogger) {
            override fun doInit() = initCompleted(CommonStatus.OK)
            override val currentProfileGuid: String? = "p1"
            override val currentPlayerId: String? = "p1"
            override val currentProfile: UserProfile? = null
            override val isUserLoggedIn = true
            override val isCurrentProfileActivated = true
            override fun addListener(listener: UserStatusListener) {}
            override fun removeListener(listener: UserStatusListener) {}
        }
        // Dispatchers.Unconfined runs the platform's coroutines on the calling thread, inside this
        // runBlocking, up to their first suspension.
        val platform = NetflixPlatformImpl(clientContext, listOf(player, GameFeaturesAgent(clientContext, clLogger)),
            CoroutineScope(Dispatchers.Unconfined))
        platform.getAgentManager().register(GraphQLClientImpl.create(app))
        platform.getAgentManager().register(store)
        platform.initialize()
        // Because the call runs inside runBlocking, unlock keeps the test thread until this call
        // returns.
        AchievementServiceImpl(platform, { true }, object : Logger {}).unlockAchievement(id)
    }

    @Test
    fun anUnlockShowsAPopupWithTheAchievementsName() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activities = ResumedActivityTracker().apply { onActivityResumed(activity) }
        // Launched before unlock so it is already collecting when the achievement is stored. On
        // Dispatchers.Main it advances only as the loop below idles the main looper.
        val job = CoroutineScope(Dispatchers.Main).launch {
            val popups = NotificationPopups(activities, null)
            notifyUnlocks(store, flowOf("p1")) { entry -> popups.show { AchievementNotificationUi.getRenderer().render(this, entry) } }
        }
        unlock("first_win")
        // Each pass idles the main looper for 50 ms of looper time, then sleeps 5 ms of real time
        // so work on other threads can advance. After 30 000 ms of real time the loop gives up,
        // and the !! below then fails if no popup window exists.
        val deadline = System.currentTimeMillis() + 30_000
        while (shadowOf(app).latestPopupWindow == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // Cancelling stops the listener so it does not outlive the test.
        job.cancel()
        // The renderer's view is the popup's content view, and its title must read the unlocked
        // id.
        val card = shadowOf(app).latestPopupWindow!!.contentView as TextNotificationView
        assertEquals("first_win", card.binding.titleText.text.toString())
    }
}
