/*
 * The social repository against the stand-in server, as two signed-in players: requests,
 * connections, muted players, online visibility and players looked up by id or handle.
 */
package com.netflix.games.social.ui.data

import android.content.Context
import com.example.gameserver.GameServer
import com.example.gameserver.SocialOperations
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialAction as ActionType
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.SocialAction
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.user.TestUserAgentBase
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(com.example.hostgame.HostAppRunner::class)
class SocialRepoImplTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Both base players exist on the server before any repository is built; individual tests may
     * add more.
     */
    private val server = GameServer.start(0).also {
        System.setProperty(EndpointSetting.PROPERTY, it.endpoint())
        SocialOperations.addPlayer(it.state(), "ana", "Ana#1", "profile-ana")
        SocialOperations.addPlayer(it.state(), "ben", "Ben#2", "profile-ben")
    }
    private val clientContext = GameAppContext.getInstance(app)
    /**
     * A logger that records nothing and reports every session end as logged.
     */
    private val clLogger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) {}
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }

    /**
     * A user agent that is always signed in and activated as the given player, with profile guid
     * profile- followed by the id; its init completes with OK at once.
     */
    private inner class Player(override val currentPlayerId: String) : TestUserAgentBase(clientContext, clLogger) {
        override fun doInit() = initCompleted(CommonStatus.OK)
        override val currentProfileGuid: String = "profile-$currentPlayerId"
        override val currentProfile: UserProfile? = null
        override val isUserLoggedIn = true
        override val isCurrentProfileActivated = true
    }

    /** One signed-in player's repository. */
    private fun repo(playerId: String): SocialRepoImpl {
        val agent = Player(playerId)
        // Each repository gets its own platform holding just this agent, and the Unconfined
        // dispatcher starts the platform's work on the calling thread.
        val platform = NetflixPlatformImpl(clientContext, listOf(agent), CoroutineScope(Dispatchers.Unconfined))
        // The GraphQL client is registered before initialize() runs.
        platform.getAgentManager().register(GraphQLClientImpl.create(app))
        platform.initialize()
        // The repository and its SocialSupportImpl share one agent, so both act as the same
        // player.
        return SocialRepoImpl(SocialSupportImpl(app, agent, SocialFeatureFlags.allEnabled()), agent)
    }

    /**
     * The second base player as a connected friend seen offline, the form he takes in the first
     * player's lists once connected.
     */
    private val ben = SocialPlayer("ben", "Ben#2", SocialRelationship.CONNECTED, PresenceStatus.OFFLINE)

    @After
    fun stop() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun anAcceptedRequestTurnsIntoAConnection() = runBlocking {
        val ana = repo("ana")
        // The request is sent from the second player's own repository, and the first player then
        // sees it as incoming.
        assertEquals(null, repo("ben").sendRequest("ana").error)
        assertEquals(listOf("ben"), ana.fetchIncomingRequests().data!!.map { it.ucid })

        assertEquals(null, ana.acceptRequest("ben").error)
        assertEquals(listOf(ben), ana.fetchConnections().data)
        // Accepting also removes the request from the incoming count.
        assertEquals(0, ana.fetchIncomingRequestCount())
        // The flow may emit an empty list first, so first waits for a non-empty one, and
        // withTimeout fails the test after 5,000 ms instead of hanging.
        assertEquals(listOf(ben), withTimeout(5_000) { ana.observeConnections().first { it.isNotEmpty() } })
    }

    @Test
    fun aMutedPlayerIsListedUntilUnblocked() = runBlocking {
        val ana = repo("ana")
        assertEquals(null, ana.mutePlayer("ben").error)
        // A muted player comes back with the relationship BLOCKED.
        val muted = SocialPlayer("ben", "Ben#2", SocialRelationship.BLOCKED, PresenceStatus.OFFLINE)
        assertEquals(listOf(muted), ana.fetchMutedPlayers().data)
        assertEquals(listOf(muted), withTimeout(5_000) { ana.observeMutedPlayers().first { it.isNotEmpty() } })

        // Unmuting goes through the generic performAction with the UNBLOCK action type.
        assertEquals(null, ana.performAction(SocialAction(ActionType.UNBLOCK, "ben")).error)
        assertEquals(emptyList<SocialPlayer>(), ana.fetchMutedPlayers().data)
    }

    @Test
    fun onlyYouVisibilityShowsThePlayerOfflineToFriends() = runBlocking {
        // The privacy change goes to the signed-in player; with none signed in the stand-in takes "default-player".
        SocialOperations.addPlayer(server.state(), "default-player", "Dee#3", "profile-default-player")
        val dee = repo("default-player")
        val benRepo = repo("ben")
        benRepo.sendRequest("default-player")
        dee.acceptRequest("ben")
        // Presence is set after the friendship exists, so the friend sees the player online before
        // the change.
        SocialOperations.setPresence(server.state(), "default-player", true, 7)
        assertEquals(PresenceStatus.ONLINE, benRepo.fetchConnections().data!!.single().presence)

        assertEquals(null, dee.updateOnlineVisibility(OnlineVisibilitySetting.ONLY_YOU).error)
        // Read back through a new repository for the same player, so the value has to come from
        // the server.
        assertEquals(OnlineVisibilitySetting.ONLY_YOU, repo("default-player").fetchOnlineVisibility().data)
        assertEquals(PresenceStatus.OFFLINE, benRepo.fetchConnections().data!!.single().presence)
    }

    @Test
    fun aDeclinedRequestCanNoLongerBeAcceptedOrCancelled() = runBlocking {
        val ana = repo("ana")
        val benRepo = repo("ben")
        benRepo.sendRequest("ana")
        // Declining removes the request from both sides, so the sender's outgoing list is empty.
        assertEquals(null, ana.declineRequest("ben").error)

        assertEquals(emptyList<SocialPlayer>(), benRepo.fetchOutgoingRequests().data)
        // With neither a request nor a connection left, each of these three calls fails with error
        // code -1.
        assertEquals(-1, ana.acceptRequest("ben").error.code)
        assertEquals(-1, benRepo.cancelRequest("ana").error.code)
        assertEquals(-1, ana.removeConnection("ben").error.code)
    }

    @Test
    fun playersAreFoundByHandleAndAnUnknownOneIsNotFound() = runBlocking {
        val ana = repo("ana")
        // A lookup by handle returns the player id with a null handle, relationship NONE and
        // OFFLINE presence.
        assertEquals(SocialPlayer("ben", null, SocialRelationship.NONE, PresenceStatus.OFFLINE), ana.findPlayer("Ben#2").data)
        // An unknown handle and an unknown player id both fail with the same error code, -8001.
        assertEquals(-8001, ana.findPlayer("Nobody#0").error.code)
        assertEquals(-8001, ana.fetchPlayer("ghost").error.code)
    }
}
