/*
 * The auto-handle agent against the stand-in sign-in service: a signed-in profile without a
 * handle gets one prefetched, which the next request serves once from the slot.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.user.TestUserAgentBase
import com.netflix.mediaclient.service.user.request.AccountOperation
import com.netflix.mediaclient.service.user.request.AccountRequests
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import com.netflix.nfgsdk.internal.session.PlayerHandleStore
import com.netflix.nfgsdk.internal.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(com.example.hostgame.HostAppRunner::class)
class AutoHandleAgentImplTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server starts and the endpoint property is set during construction, before the platform
     * and GraphQL client below are built. Every request of this test therefore goes to this
     * server.
     */
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
    private val accounts = AccountOperations.of(server)
    /**
     * Ann's profile guid on a new account. The user agent below reports it as the current profile
     * and lists Ann as its only profile.
     */
    private val annGuid = accounts.addProfile(accounts.addAccount("ann@example.com", "pw", true, false), "Ann", false, null)
    private val clientContext = GameAppContext.getInstance(app)
    /**
     * A logger that records nothing, needed only to build the user agent.
     */
    private val logger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) {}
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }
    /**
     * Reports a logged-in user on Ann's activated profile. doInit completes at once with OK.
     */
    private val userAgent = object : TestUserAgentBase(clientContext, logger) {
        override fun doInit() = initCompleted(CommonStatus.OK)
        override val currentProfileGuid = annGuid
        override val isUserLoggedIn = true
        override val isCurrentProfileActivated = true
        override fun getAllProfiles() = arrayOf(UserProfile(annGuid, "p-ann", "Ann", null, null, false, false, "en", "token"))
    }.also {
        // Runs during construction, so the platform, with the GraphQL client registered and
        // initialize called, is ready before the test method.
        val platform = NetflixPlatformImpl(clientContext, listOf(it), CoroutineScope(Dispatchers.Unconfined))
        platform.getAgentManager().register(GraphQLClientImpl.create(app))
        platform.initialize()
    }

    @After
    fun stopServer() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun prefetchedHandleIsServedOnce() {
        // Login and then profile selection, both on the IO dispatcher. The server's session is
        // Ann's before the agent is registered.
        runBlocking(Dispatchers.IO) {
            val client = userAgent.getGraphQLClient()
            AccountRequests.send(client, AccountOperation("NgpLogin", mapOf("credentials" to mapOf("email" to "ann@example.com", "password" to "pw"))), "ngpLogin")
            AccountRequests.send(client, AccountOperation("NgpSelectProfile", mapOf("profileGuid" to annGuid)), "ngpSelectProfile")
        }
        val agent = AutoHandleAgentImpl(app)
        // Registering starts the prefetch, whose result lands in the "firstAutoHandle" preference
        // rather than in a return value.
        runBlocking { agent.register(userAgent, PlayerHandleStore(SessionManager())) }
        // Sleeps 10 ms per pass only while the preference is still null. That gives at most about
        // five seconds, and once the value appears the remaining passes finish without sleeping.
        repeat(500) { if (PreferenceUtils.getStringPref(app, "firstAutoHandle", null) == null) Thread.sleep(10) }
        assertEquals("Ann", PreferenceUtils.getStringPref(app, "firstAutoHandle", null))

        // Serving the handle clears the preference, so the slot is used at most once.
        val served = runBlocking { agent.nextAutoHandle() }
        assertEquals(ResponseStatus.Ok to "Ann", served.status to served.handle)
        assertNull(PreferenceUtils.getStringPref(app, "firstAutoHandle", null))
    }
}
