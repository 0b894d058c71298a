/*
 * The in-game notification agent over the running SDK and the stand-in server, for a signed-in
 * player with the game's activity in front: an unlock the server accepted shows its card through
 * the agent's achievement module, and a friend request of the player's accepted on another device,
 * pushed over the real-time channel into the social store, shows the social card.
 */
package com.netflix.nfgsdk.internal.sdknotification.agent

import android.app.Activity
import android.os.Looper
import android.view.View
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.gameserver.RealtimeChannel
import com.example.gameserver.SocialOperations
import com.example.hostgame.HostAppRunner
import com.example.hostgame.goOnline
import com.example.hostgame.onSdk
import com.example.hostgame.otherDevice
import com.example.hostgame.waitUntil
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.NetflixGames
import com.netflix.games.cl.ClLogger
import com.netflix.games.social.ui.data.SocialSupportImpl
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.nrts.agent.NrtsAgent
import com.netflix.mediaclient.service.nrts.agent.NrtsConfig
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.ui.drawToPng
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationManager
import com.netflix.nfgsdk.internal.ui.notification.view.text.TextNotificationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkNotificationAgentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
    private val registry = checkNotNull(NetflixPlatformProvider.getNetflixPlatform()).getAgentRegistry()
    private val userAgent = checkNotNull(registry.get(UserAgent::class.java))
    private lateinit var profile: String
    private lateinit var player: String
    private var channel: NrtsAgent? = null
    private val clLogger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) {}
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }

    // The platform's own agent was built with the Application of the run's first test, so each test
    // registers one of its own for this test's Application.
    private val agent = SdkNotificationAgentImpl(app)
    private var game: ActivityController<Activity>? = null

    @Before
    fun signIn() {
        goOnline(app)
        val accounts = AccountOperations.of(server)
        profile = accounts.addProfile(accounts.addAccount("fay@example.com", "pw", true, false), "Fay", false, null)
        player = accounts.playerOf(profile)
        SocialOperations.addPlayer(server.state(), player, "Fay#1", profile)
        SocialOperations.addPlayer(server.state(), "ben", "Ben#2", "profile-ben")
        onSdk { userAgent.loginUser(LoginParams.Password("fay@example.com", "pw")) }
        onSdk { userAgent.selectProfile(profile, null) }
    }

    @After
    fun stop() {
        game?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // This test's agent stops: its manager and its listener on the shared user agent.
        fun field(name: String) = SdkNotificationAgentImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.get(agent)
        (field("notificationManager") as SdkNotificationManager?)?.reset()
        (field("userStatusListener") as UserStatusListener?)?.let(userAgent::removeListener)
        if (userAgent.isUserLoggedIn) onSdk { userAgent.logoutUser() }
        channel?.cancel()
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    private fun startGame(social: Boolean) {
        agent.register(userAgent, GameAppContext.getInstance(app).sdkUiApi.getGamesMenuButtonInfoProvider(), social)
        game = Robolectric.buildActivity(Activity::class.java).setup()
    }

    /** The card of the first popup shown over the game, drawn to [png]. */
    private fun popupCard(png: String): TextNotificationView {
        val end = System.currentTimeMillis() + 30_000
        while (shadowOf(app).latestPopupWindow == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        val card = shadowOf(app).latestPopupWindow!!.contentView as TextNotificationView
        card.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        card.layout(0, 0, card.measuredWidth, card.measuredHeight)
        card.translationY = 0f
        drawToPng(card, png)
        return card
    }

    @Test
    fun anUnlockTheServerAcceptedShowsItsCardThroughTheAgent() {
        startGame(social = false)
        onSdk { NetflixGames.getInstance().achievementService.unlockAchievement("first_win") }

        assertEquals("first_win", popupCard("notif-achievement").title)
    }

    @Test
    fun aFriendRequestAcceptedOnAnotherDeviceShowsTheSocialCard() {
        // A real-time channel to this test's server for the signed-in player, feeding the platform's
        // social store as the platform's own channel does (that one may still be waiting to
        // reconnect after an earlier test's server went away).
        val nrts = NrtsAgent(GameAppContext.getInstance(app), listOf(), NrtsConfig(), clLogger).also { channel = it }
        nrts.onAttach(registry)
        nrts.init()
        val panels = checkNotNull(registry.get(SocialSupportImpl::class.java))
        panels.listenTo(nrts)
        val live = CoroutineScope(Dispatchers.IO).launch { nrts.getMessages().first() }
        val end = System.currentTimeMillis() + 20_000
        while (!live.isCompleted && System.currentTimeMillis() < end) {
            RealtimeChannel.publish(profile, """{"probe":1}""")
            Thread.sleep(100)
        }
        startGame(social = true)
        onSdk { panels.invite("ben") }
        assertEquals(200, acceptOnBensDevice())

        val card = popupCard("notif-social")
        assertEquals(app.getString(R.string.social_notification_invite_accepted_title), card.title)
        assertEquals(app.getString(R.string.social_notification_invite_accepted_body, "Ben#2"), card.body)
        // Once shown, the notification is stored as delivered, so it is not shown again.
        val store = panels.socialDb() as SocialDatabaseManager
        assertTrue(waitUntil { onSdk { store.getNotifications(player) }.isEmpty() })
    }

    /** Ben accepts Fay's invite on his own device. */
    private fun acceptOnBensDevice(): Int =
        server.otherDevice("NgpFriendshipAcceptInvitation", """{"input":{"senderId":"$player"},"playerId":"ben"}""")
}
