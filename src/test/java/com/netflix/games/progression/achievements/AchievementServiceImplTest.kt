/*
 * End-to-end tests of AchievementServiceImpl against a local GameServer. service() builds a
 * NetflixPlatformImpl around a fake user agent, a GameFeaturesAgent, a GraphQL client and the
 * shared AchievementDbManager. Each test then compares the unlocks the server recorded with the
 * state of the rows in the local store. The cases cover a repeated unlock, unknown and archived
 * ids, and unlocks made while the server is down or failing, which stay pending until a later
 * fetch sends them. A final case has no profile selected.
 */
package com.netflix.games.progression.achievements

import android.content.Context
import com.example.gameserver.AchievementOperations
import com.example.gameserver.GameServer
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.games.logging.Logger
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
class AchievementServiceImplTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * This is a var because one test starts a new server. The property is set at construction, so
     * every client built in service() talks to this server.
     */
    private var server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
    /**
     * A single store is registered in every platform that service() builds, so the tests can read
     * row states from it directly.
     */
    private val store = AchievementDbManager(app)
    private val clientContext = GameAppContext.getInstance(RuntimeEnvironment.getApplication())
    private val clLogger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) {}
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }

    /**
     * The profile guid doubles as the player id. A null guid means no one is logged in and no
     * profile is activated.
     */
    private inner class Player(override val currentProfileGuid: String?) : TestUserAgentBase(clientContext, clLogger) {
        /**
         * Init reports OK immediately, so platform.initialize() finds the agent ready.
         */
        override fun doInit() = initCompleted(CommonStatus.OK)
        override val currentPlayerId: String? = currentProfileGuid
        override val currentProfile: UserProfile? = null
        override val isUserLoggedIn = currentProfileGuid != null
        override val isCurrentProfileActivated = currentProfileGuid != null
        override fun addListener(listener: UserStatusListener) {}
        override fun removeListener(listener: UserStatusListener) {}
    }

    /** The service as the platform creates it: user agent and game features agent, client and store registered. */
    private fun service(profileGuid: String? = "p1"): AchievementService {
        // The Unconfined scope runs the platform's coroutines on the calling thread.
        val platform = NetflixPlatformImpl(clientContext, listOf(Player(profileGuid), GameFeaturesAgent(clientContext, clLogger)),
            CoroutineScope(Dispatchers.Unconfined))
        platform.getAgentManager().register(GraphQLClientImpl.create(app))
        platform.getAgentManager().register(store)
        // The client and the store are registered before initialize().
        platform.initialize()
        return AchievementServiceImpl(platform, { true }, object : Logger {})
    }

    @After
    fun stop() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun unlockingTwiceIsOneUnlockAndUnknownOrArchivedIdsAreRefused() = runBlocking {
        val achievements = service()
        assertEquals(AchievementStatusCode.OK, achievements.unlockAchievement("first_win").status)
        // The timestamp from the first unlock is captured. The map compared later shows that the
        // second unlock kept it.
        val unlockedAt = AchievementOperations.unlocked(server.state(), "p1")["first_win"]
        assertEquals(AchievementStatusCode.OK, achievements.unlockAchievement("first_win").status)
        assertEquals(AchievementStatusCode.ERROR_UNKNOWN_ACHIEVEMENT, achievements.unlockAchievement("no_such").status)
        assertEquals(AchievementStatusCode.ERROR_ARCHIVED_ACHIEVEMENT, achievements.unlockAchievement("season_one").status)

        assertEquals(mapOf("first_win" to unlockedAt), AchievementOperations.unlocked(server.state(), "p1"))
        // The fetch lists the unlocked achievement, and the local row has moved to the notify-user
        // state.
        assertEquals(listOf(Achievement("first_win", null, true)), achievements.fetchAchievements().achievements)
        assertEquals(AchievementStates.UNLOCKED_NOTIFY_USER, store.stateOf("p1", "first_win"))
    }

    @Test
    fun unlockWhileTheServerIsDownStaysPendingAndTheNextSyncSendsIt() = runBlocking {
        val achievements = service()
        // The port is taken from the text after the last colon of the endpoint. Restarting on it
        // keeps the address that the system property still names.
        val port = server.endpoint().substringAfterLast(':').toInt()
        server.stop()

        // The unlock reports OK even though the server is down, and the row is kept as awaiting
        // the server.
        assertEquals(AchievementStatusCode.OK, achievements.unlockAchievement("ten_wins").status)
        assertEquals(AchievementStates.UNLOCKED_AWAIT_SERVER_NOTIFY, store.stateOf("p1", "ten_wins"))

        server = GameServer.start(port)
        // The fetch sends the pending unlock first, so the server records it and the row moves to
        // UNLOCKED_NOTIFY_USER.
        assertEquals(listOf("ten_wins"), achievements.fetchAchievements().achievements!!.map { it.name })
        assertEquals(setOf("ten_wins"), AchievementOperations.unlocked(server.state(), "p1").keys)
        assertEquals(AchievementStates.UNLOCKED_NOTIFY_USER, store.stateOf("p1", "ten_wins"))
    }

    @Test
    fun anUnlockTheServerFailsStaysPendingAndCountsAsDone() = runBlocking {
        // Every unlockAchievements call on the server now fails, yet the service reports OK and
        // leaves the row pending.
        server.register("unlockAchievements") { _, _ -> throw GameServer.GraphQLError("INTERNAL", null, "unavailable") }
        assertEquals(AchievementStatusCode.OK, service("p3").unlockAchievement("ten_wins").status)
        assertEquals(AchievementStates.UNLOCKED_AWAIT_SERVER_NOTIFY, store.stateOf("p3", "ten_wins"))
    }

    @Test
    fun aFetchAlsoSendsThePendingUnlocksOfTheDevicesOtherProfiles() = runBlocking {
        server.stop()
        // Profile p2 unlocks while the server is stopped, so its row stays pending in the shared
        // store.
        assertEquals(AchievementStatusCode.OK, service("p2").unlockAchievement("first_win").status)
        server.restart()

        // Fetching for p1 returns p1's empty list, but it also sends p2's pending unlock, which
        // the next two checks confirm.
        assertEquals(emptyList<Achievement>(), service("p1").fetchAchievements().achievements)
        assertEquals(setOf("first_win"), AchievementOperations.unlocked(server.state(), "p2").keys)
        assertEquals(AchievementStates.UNLOCKED_NOTIFY_USER, store.stateOf("p2", "first_win"))
    }

    @Test
    fun withoutAProfileNothingIsUnlocked() = runBlocking {
        // With no profile selected, the unlock is refused and the server records nothing.
        assertEquals(AchievementStatusCode.ERROR_USER_PROFILE_NOT_SELECTED, service(null).unlockAchievement("first_win").status)
        assertEquals(emptyMap<String, String>(), AchievementOperations.unlocked(server.state(), "p1"))
    }
}
