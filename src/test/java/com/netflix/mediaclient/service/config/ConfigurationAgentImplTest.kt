/*
 * The configuration agent as the platform starts it, against the stand-in server: the trial status
 * the server sets, none when it sets none, a fetch that cannot reach the server, and SSO that
 * needs the shared store.
 */
package com.netflix.mediaclient.service.config

import android.os.Looper
import com.example.gameserver.ConfigOperations
import com.example.gameserver.GameServer
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(com.example.hostgame.HostAppRunner::class)
class ConfigurationAgentImplTest {
    /**
     * Runs as a field initializer, so each test instance gets its own server and the endpoint
     * property already points at it before any agent is built; stopServer clears the property so
     * it cannot reach another test's agents.
     */
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }

    private val clientContext = GameAppContext.getInstance(RuntimeEnvironment.getApplication())
    /**
     * Accepts every call and keeps nothing: it returns no session id and reports every ended
     * session as logged.
     */
    private val logger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) {}
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }

    @After
    fun stopServer() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    /** Starts the agent on a platform with the given components and waits for its init. */
    private fun startAgent(vararg components: Any) = ConfigurationAgentImpl(clientContext, listOf(), logger).also { agent ->
        NetflixPlatformImpl(clientContext, listOf(agent), CoroutineScope(Dispatchers.Unconfined)).also { platform ->
            (listOf(GraphQLClientImpl.create(clientContext.getContext())) + components).forEach(platform.getAgentManager()::register)
            // The GraphQL client and any extra components are registered with the agent manager
            // before initialize(), while the agent under test comes in through the constructor
            // list.
            platform.initialize()
        }
        // Polls for up to 10 seconds, running pending main-looper work every 5 ms, until the agent
        // reports an init status. If none arrives, the agent is returned anyway with a null
        // initStatus, and the tests' status assertions then fail on null.
        val deadline = System.currentTimeMillis() + 10_000
        while (agent.initStatus == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * The status is set on the server before startAgent, because the agent reads it while it
     * initializes.
     */
    @Test
    fun trialStatusIsTheOneTheServerSets() {
        ConfigOperations.of(server).setTrialStatus("ENDED")
        val agent = startAgent()
        assertEquals(StatusCode.OK, agent.initStatus?.statusCode)
        assertEquals(NGP_GameTrialStatus.ENDED, agent.getGameTrialStatus())
    }

    @Test
    fun trialStatusStaysUnknownWhenTheServerSetsNone() {
        val agent = startAgent()
        assertEquals(StatusCode.OK, agent.initStatus?.statusCode)
        assertNull(agent.getGameTrialStatus())
    }

    /**
     * Stopping the server after setting ACTIVE makes the init fetch fail, so NETWORK_ERROR comes
     * with no trial status even though the server had one.
     */
    @Test
    fun unreachableServerFailsInitWithNetworkError() {
        ConfigOperations.of(server).setTrialStatus("ACTIVE")
        server.stop()
        val agent = startAgent()
        assertEquals(StatusCode.NETWORK_ERROR, agent.initStatus?.statusCode)
        assertNull(agent.getGameTrialStatus())
    }

    /**
     * Each startAgent call builds its own platform. The second one registers an NgpStoreApi whose
     * readLogoutStore never answers, so its mere presence is what turns both features on.
     */
    @Test
    fun ssoAndSharedLogoutNeedTheSharedStore() {
        val without = startAgent()
        assertTrue(without.isSsoDisabled() && without.isSharedLogoutDisabled())
        val with = startAgent(object : NgpStoreApi {
            override fun readLogoutStore(callback: NgpStoreApi.ReadCallback<NgpStoreApi.LogoutStoreBlob>) {}
        })
        assertFalse(with.isSsoDisabled() || with.isSharedLogoutDisabled())
    }
}
