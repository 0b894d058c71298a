/*
 * Public users looked up by handle on the stand-in server: a handle in use gives its player's
 * profile, an unknown handle is not found (-2003).
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.games.player.profiles.Profile
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.user.TestUserAgentBase
import com.netflix.mediaclient.service.user.request.AccountOperation
import com.netflix.mediaclient.service.user.request.AccountRequests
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
class PublicUsersRequestTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server starts and the endpoint property is set at construction, before the platform
     * below builds its GraphQL client.
     */
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
    private val clientContext = GameAppContext.getInstance(app)
    private val logger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) {}
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }
    /**
     * Only doInit is overridden. This agent is both the source of the GraphQL client in send and
     * the agent handed to PublicUsersRequest.
     */
    private val agent = object : TestUserAgentBase(clientContext, logger) {
        override fun doInit() = initCompleted(CommonStatus.OK)
    }.also {
        val platform = NetflixPlatformImpl(clientContext, listOf(it), CoroutineScope(Dispatchers.Unconfined))
        platform.getAgentManager().register(GraphQLClientImpl.create(app))
        platform.initialize()
    }

    @After
    fun stopServer() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    /**
     * Runs one account operation through the agent's GraphQL client on the IO dispatcher, passing
     * the result string as given.
     */
    private fun send(name: String, variables: Map<String, Any?>, result: String) = runBlocking(Dispatchers.IO) {
        AccountRequests.send(agent.getGraphQLClient(), AccountOperation(name, variables), result)
    }

    @Test
    fun handleInUseGivesItsPlayerAndUnknownHandleIsNotFound() {
        val accounts = AccountOperations.of(server)
        // The new profile's guid, used both to select the profile and to look up its player id.
        val profileGuid = accounts.addProfile(accounts.addAccount("ann@example.com", "pw", true, false), "Ann", false, null)
        send("NgpLogin", mapOf("credentials" to mapOf("email" to "ann@example.com", "password" to "pw")), "ngpLogin")
        send("NgpSelectProfile", mapOf("profileGuid" to profileGuid), "ngpSelectProfile")
        // The handle is set as "Ace", after login and profile selection, so it belongs to Ann's
        // profile.
        send("NgpSetPlayerHandle", mapOf("handle" to "Ace"), "setPlayerHandle")

        // The request lists "ace" twice and in lower case. The test expects one key per distinct
        // handle, in first-seen order, with the stored spelling "Ace" as the key.
        val found = runBlocking(Dispatchers.IO) { PublicUsersRequest(agent, listOf("ace", "Nobody", "ace")).fetchProfiles() }.data
        assertEquals(listOf("Ace", "Nobody"), found.keys.toList())
        // The found profile pairs the player id the server maps to Ann's profile with the stored
        // handle.
        assertEquals(Profile(AccountOperations.of(server).playerOf(profileGuid), "Ace"), found["Ace"]!!.profile)
        // -2003 is the code expected for a handle that no player uses.
        assertEquals(-2003, found["Nobody"]!!.errorCode)
    }
}
