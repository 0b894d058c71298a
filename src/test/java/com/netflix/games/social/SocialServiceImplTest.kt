/*
 * Checks the social service and panels for several signed-in players, each with its own platform
 * and social stack, all talking to one local game server. Each Game records its handler callbacks
 * as short strings. A test drives invites, accepts, blocks and presence through the panels or the
 * server, then compares the recorded list. The realtime test adds an NrtsAgent and first proves
 * its subscription is live with probe messages before publishing anything it must observe. Unknown
 * players come back with the code -8001 in every path tested.
 */
package com.netflix.games.social

import android.content.Context
import com.example.gameserver.GameServer
import com.example.gameserver.RealtimeChannel
import com.example.gameserver.SocialOperations
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.Callback
import com.netflix.games.cl.ClLogger
import com.netflix.games.logging.Logger
import com.netflix.games.performance.telemetry.InGameEvent
import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.data.SocialSupportImpl
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.nrts.agent.NrtsAgent
import com.netflix.mediaclient.service.nrts.agent.NrtsConfig
import com.netflix.mediaclient.service.nrts.model.NrtsEvent
import com.netflix.mediaclient.service.user.TestUserAgentBase
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(com.example.hostgame.HostAppRunner::class)
class SocialServiceImplTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Two players are registered with the server before any game starts, each linked to the
     * profile "profile-" followed by its id.
     */
    private val server = GameServer.start(0).also {
        System.setProperty(EndpointSetting.PROPERTY, it.endpoint())
        SocialOperations.addPlayer(it.state(), "ana", "Ana#1", "profile-ana")
        SocialOperations.addPlayer(it.state(), "ben", "Ben#2", "profile-ben")
    }
    private val clientContext = GameAppContext.getInstance(app)
    private val clLogger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) {}
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }
    private val telemetry = object : TelemetryApi {
        override fun logEvent(event: InGameEvent) {}
        override fun shouldEnablePlayerAttribution(callback: Callback<Boolean>) {}
    }

    /**
     * Test user agent whose profile guid is "profile-" plus the player id; "ana" gives
     * "profile-ana", matching the profile that player was registered with on the server.
     */
    private inner class Player(override val currentPlayerId: String) : TestUserAgentBase(clientContext, clLogger) {
        override fun doInit() = initCompleted(CommonStatus.OK)
        override val currentProfileGuid: String = "profile-$currentPlayerId"
        override val currentProfile: UserProfile? = null
        override val isUserLoggedIn = true
        override val isCurrentProfileActivated = true
    }

    /** One signed-in player's game: the social API it calls, the panels' actions and the events it got. */
    private inner class Game(playerId: String, vararg others: Any) {
        /**
         * Each game gets a fresh platform holding this agent, a GraphQL client and any extra
         * agents passed in, all registered before initialize.
         */
        private val agent = Player(playerId).also {
            val platform = NetflixPlatformImpl(clientContext, listOf(it), CoroutineScope(Dispatchers.Unconfined))
            platform.getAgentManager().register(GraphQLClientImpl.create(app))
            others.forEach(platform.getAgentManager()::register)
            platform.initialize()
        }
        /**
         * The panels are built over the same agent with every social feature flag on.
         */
        val panels = SocialSupportImpl(app, agent, SocialFeatureFlags.allEnabled())
        val social: SocialService = SocialServiceImpl(app, agent, panels, telemetry, object : Logger {})
        /**
         * A concurrent list, since the realtime test polls it while callbacks append from other
         * coroutines.
         */
        val events = CopyOnWriteArrayList<String>()

        /**
         * Each callback appends a "kind id" string, such as "friend+ ben" or "presence ben
         * ONLINE", and the tests compare these in order.
         */
        init {
            social.addEventHandler(object : SocialEventHandler {
                override fun onFriendAdded(friend: Profile) { events += "friend+ ${friend.ucid}" }
                override fun onFriendRemoved(friend: Profile) { events += "friend- ${friend.ucid}" }
                override fun onPresenceUpdated(presence: PresenceInfo) { events += "presence ${presence.ucid} ${presence.status}" }
                override fun onBlockAdded(profile: Profile) { events += "block+ ${profile.ucid}" }
                override fun onBlockRemoved(profile: Profile) { events += "block- ${profile.ucid}" }
            })
        }
    }

    @After
    fun stop() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun anInviteAcceptedMakesBothFriendsAndTellsTheirHandlers() = runBlocking {
        val ana = Game("ana")
        val ben = Game("ben")
        // The inviter's panel sends the invite and the invitee's panel accepts it; a null error
        // means the request succeeded.
        assertEquals(null, ana.panels.invite("ben").error)
        assertEquals(null, ben.panels.accept("ana").error)

        // After the accept, each side's friend list holds just the other as Profile(id, handle),
        // and each handler got exactly one friend-added event.
        assertEquals(listOf(Profile("ben", "Ben#2")), ana.social.fetchPlayers().data)
        assertEquals(listOf(Profile("ana", "Ana#1")), ben.social.fetchPlayers().data)
        assertEquals(listOf("friend+ ben"), ana.events)
        assertEquals(listOf("friend+ ana"), ben.events)
    }

    @Test
    fun anAcceptPushedOverTheRealtimeChannelReachesTheInvitersHandler() = runBlocking {
        // "default-player" is whom the stand-in issues channel tokens for when no profile is selected.
        SocialOperations.addPlayer(server.state(), "default-player", "Dee#3", "profile-default-player")
        // Built with an empty agent list and default config, then passed into the game's platform
        // as an extra agent.
        val nrts = NrtsAgent(clientContext, listOf(), NrtsConfig(), clLogger)
        val dee = Game("default-player", nrts)
        // Starts the panels listening to the agent's messages; the returned job is cancelled at
        // the end.
        val listening = dee.panels.listenTo(nrts)
        // An unlimited channel, so the collector never suspends on send.
        val probe = Channel<NrtsEvent>(Channel.UNLIMITED)
        val prober = launch(Dispatchers.IO) { nrts.getMessages().collect { probe.send(it) } }
        withTimeout(10_000) {
            // Once a probe arrives the SOCIAL subscription is live.
            while (probe.isEmpty) {
                // Publishing repeats every 100 ms until the collector sees one message, so a
                // message sent before the subscription is live does not stall the test.
                RealtimeChannel.publish("default-player", """{"probe":1}""")
                delay(100)
            }
            val ben = Game("ben")
            assertEquals(null, dee.panels.invite("ben").error)
            assertEquals(null, ben.panels.accept("default-player").error)
            // The friend event arrives over the realtime channel, so the test polls until it
            // lands, all inside the 10 s timeout.
            while (dee.events.isEmpty()) delay(50)
            assertEquals(listOf("friend+ ben"), dee.events)
            // Ben comes online in another game: his presence event is stored though its game is new.
            SocialOperations.setPresence(server.state(), "ben", true, 7)
            while (dee.events.size < 2) delay(50)
        }
        assertEquals(listOf("friend+ ben", "presence ben ONLINE"), dee.events)
        // runBlocking waits for its children, so the collector launched in it is cancelled for the
        // test to end, and the listener job is cancelled as well.
        prober.cancel()
        listening.cancel()
    }

    @Test
    fun presenceIsReadPerPlayerAndAnUnknownPlayerGetsItsError() = runBlocking {
        // Only ben is set online; ana has no presence set, and ghost is not registered.
        SocialOperations.setPresence(server.state(), "ben", true, 7)
        // One call asks for three ids and gets a map keyed by id, with either info or an error
        // code in each entry.
        val presence = Game("ana").social.fetchPresence(listOf("ben", "ana", "ghost")).data!!

        assertEquals(PresenceInfoResult(PresenceInfo("ben", PresenceStatus.ONLINE, true), null), presence["ben"])
        assertEquals(PresenceInfoResult(PresenceInfo("ana", PresenceStatus.OFFLINE, false), null), presence["ana"])
        // An unknown id gets no info and the code -8001, while the other entries still succeed.
        assertEquals(PresenceInfoResult(null, -8001), presence["ghost"])
    }

    @Test
    fun blockingEndsTheInviteAndRefusesNewOnesUntilUnblocked() = runBlocking {
        val ana = Game("ana")
        val ben = Game("ben")
        // A pending invite makes the inviting player appear in ana's fetchProfiles before any
        // accept.
        ben.panels.invite("ana")
        assertEquals(listOf(Profile("ben", "Ben#2")), ana.social.fetchProfiles().data)

        // Blocking removes the pending invite, and new invites from the blocked player fail with
        // the code -1 until unblock.
        assertEquals(null, ana.panels.block("ben").error)
        assertEquals(emptyList<Profile>(), ana.social.fetchProfiles().data)
        assertEquals(-1, ben.panels.invite("ana").error.code)
        assertEquals(null, ana.panels.unblock("ben").error)
        assertEquals(null, ben.panels.invite("ana").error)
        // Only block events are recorded, since the invites were never accepted.
        assertEquals(listOf("block+ ben", "block- ben"), ana.events)
    }

    @Test
    fun requestsAboutAnUnknownPlayerGiveItsError() = runBlocking {
        val ana = Game("ana")
        // resolveGuid maps a profile guid to the player id the server registered for it.
        assertEquals("ben", ana.social.resolveGuid("profile-ben").data)
        assertEquals(-8001, ana.social.resolveGuid("profile-ghost").error.code)
        // Inviting an unknown player id fails with the same -8001 code as resolving an unknown
        // guid.
        assertEquals(-8001, ana.panels.invite("ghost").error.code)
    }
}
