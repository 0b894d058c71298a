/*
 * Checks that the achievements repo marks named unlocks as read, both in the local store and on
 * the game server. Each test first unlocks two achievements through a platform wired to a local
 * server and the Room store. It then calls setMetrics on the repo and reads the unread count back
 * from the store. The endpoint system property is set in the server field's initializer, before
 * any client is built, and cleared again in stop. The second test shows that a failed request
 * leaves the local states as they were.
 */
package com.netflix.games.progression.achievements.uiInfra.provider

import com.example.gameserver.AchievementOperations
import com.example.gameserver.GameServer
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.games.logging.Logger
import com.netflix.games.progression.achievements.AchievementServiceImpl
import com.netflix.games.progression.achievements.db.AchievementDbManager
import com.netflix.games.progression.achievements.db.AchievementStates
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.user.TestUserAgentBase
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(com.example.hostgame.HostAppRunner::class)
class AchievementsRepoProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The endpoint is read back from the started server and published through the system property,
     * so clients built later in the test talk to this server; that is why this field comes before
     * the platform and repo.
     */
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
    private val store = AchievementDbManager(app)
    private val clientContext = GameAppContext.getInstance(app)
    private val clLogger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) {}
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }
    /**
     * The agent reports "p1" as both profile guid and player id, signed in and activated. It
     * finishes init with OK at once, so initialize has nothing to wait for, and listener
     * registration is ignored.
     */
    private val player = object : TestUserAgentBase(clientContext, clLogger) {
        override fun doInit() = initCompleted(CommonStatus.OK)
        override val currentProfileGuid: String? = "p1"
        override val currentPlayerId: String? = "p1"
        override val currentProfile: UserProfile? = null
        override val isUserLoggedIn = true
        override val isCurrentProfileActivated = true
        override fun addListener(listener: UserStatusListener) {}
        override fun removeListener(listener: UserStatusListener) {}
    }
    private val features = GameFeaturesAgent(clientContext, clLogger)
    /**
     * The repo gets the user agent and the feature snapshot through lambdas, so both are read when
     * the repo uses them rather than here.
     */
    private val repo = AchievementsRepoProvider.repoOf({ player }, { features.getSnapshot() })

    /** p1 has unlocked first_win and ten_wins, both unread. */
    private fun unlockTwo() = runBlocking {
        // Each call builds a fresh platform on the unconfined dispatcher, so agent startup runs on
        // the calling thread; the GraphQL client and the store are registered before initialize.
        val platform = NetflixPlatformImpl(clientContext, listOf(player, features), CoroutineScope(Dispatchers.Unconfined))
        platform.getAgentManager().register(GraphQLClientImpl.create(app))
        platform.getAgentManager().register(store)
        platform.initialize()
        val service = AchievementServiceImpl(platform, { true }, object : Logger {})
        service.unlockAchievement("first_win")
        service.unlockAchievement("ten_wins")
        assertEquals(2, unread())
    }

    /**
     * Counts p1's rows still in the UNLOCKED_NOTIFY_USER state, which is how an unread unlock is
     * stored.
     */
    private suspend fun unread() = store.achievements("p1").count { it.state == AchievementStates.UNLOCKED_NOTIFY_USER }

    @After
    fun stop() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun markingReadTakesTheNamedUnlocksOffTheUnreadCount() = runBlocking {
        unlockTwo()
        // season_one was never unlocked, so the unread count only drops from 2 to 1, with ten_wins
        // left unread. The server records a read only for first_win, and under "default-player"
        // rather than p1.
        repo.setMetrics(listOf("first_win", "season_one"))
        assertEquals(1, unread())
        assertEquals(setOf("first_win"), AchievementOperations.read(server.state(), "default-player").keys)
    }

    @Test
    fun whileTheServerIsDownTheyStayUnread() = runBlocking {
        unlockTwo()
        // With the server stopped the read request fails and both unlocks stay unread, so the
        // local state changes only once the server accepts.
        server.stop()
        repo.setMetrics(listOf("first_win"))
        assertEquals(2, unread())
    }
}
