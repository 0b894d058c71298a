/*
 * Sign-in through single sign-on, with the user agent as the platform starts it and the device's
 * shared store: another game signed in to the account shares an SSO token; the user agent signs
 * that account in once and is refused the used token.
 */
package com.netflix.mediaclient.service.user

import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.hostgame.OtherGameStore
import com.example.hostgame.onSdk
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.games.player.access.GameAccessLoginStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.BaseAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.config.ConfigurationAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgentImpl
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import com.netflix.nfgsdk.internal.storage.SharedNgpStore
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

@RunWith(com.example.hostgame.HostAppRunner::class)
class SsoSignInTest {
    /**
     * Field initializers run in declaration order, so the endpoint property points at this server
     * before userAgent further down builds its platform.
     */
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
    private val accounts = AccountOperations.of(server)
    private val account = accounts.addAccount("ann@example.com", "s3cret", true, false).also {
        accounts.addProfile(it, "Ann", false, null)
    }

    private val app = RuntimeEnvironment.getApplication()
    private val clientContext = GameAppContext.getInstance(app)
    /**
     * Every event the user agent logs lands here, so tests can look for a sign-in success or
     * failure event.
     */
    private val events = mutableListOf<DiscreteEvent>()
    private val logger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) { events += event }
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }
    /**
     * Enables SSO, disables shared logout and shows the profile gate; the first test expects the
     * SSO sign-in to end at the profile gate.
     */
    private val config = object : ConfigurationAgent {
        override fun getProfileGateConfig() = object : ProfileGateConfig {
            override fun shouldShowProfileGate() = true
            override fun shouldShowProfileMenu() = false
        }
        override fun isSsoDisabled() = false
        override fun isSharedLogoutDisabled() = true
        override fun getGameTrialStatus(): NGP_GameTrialStatus? = null
    }
    /**
     * Completes its init at once with OK and gives a fixed device auth string.
     */
    private val deviceAuth = object : BaseAgent(clientContext, listOf(), logger), DeviceAuthAgent {
        override fun doInit() = initCompleted(CommonStatus.OK)
        override fun getAuthInfo() = "test-device"
    }
    /**
     * Does nothing on reinitialize and reports every flush as done at once.
     */
    private val logging = object : LoggingAgent {
        override fun reinitialize() {}
        override fun flush(waitMs: Long) = true
    }
    /**
     * MslAgentImpl, the device-auth agent and the user agent go in the constructor list.
     * Configuration, logging, the GraphQL client and a SharedNgpStore on the application are
     * registered before initialize().
     */
    private val userAgent = UserAgentImpl(clientContext, listOf(), logger).also { agent ->
        NetflixPlatformImpl(clientContext, listOf(MslAgentImpl(clientContext, listOf(), logger), deviceAuth, agent),
            CoroutineScope(Dispatchers.Unconfined)).also { platform ->
            listOf(config, logging, GraphQLClientImpl.create(app), SharedNgpStore(app)).forEach(platform.getAgentManager()::register)
            platform.initialize()
        }
    }

    @After
    fun stopServer() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    /**
     * The token is installed after the platform has started, so startSsoFlow finds it when called
     * rather than during init.
     */
    @Test
    fun anotherGamesTokenSignsItsAccountIn() {
        OtherGameStore.install(app, accounts.createSsoToken(account))
        val response = onSdk { userAgent.startSsoFlow() }
        assertEquals(GameAccessLoginStatus.SHOW_PROFILE_GATE, response.status)
        assertEquals(ProfileGateReason.ssoTokenSignIn, response.profileGateReason)
        // The server side agrees: its signed-in account is the one the token was made for.
        assertEquals(account, accounts.signedInAccount())
        assertEquals(UserAgent.UserState.AccountSignedIn, userAgent.userState)
        assertTrue(events.any { it is SignInSucceeded })
    }

    @Test
    fun aUsedTokenIsRefusedAndTheLoginScreenShows() {
        // The first flow consumes the token, and logoutUser signs the account out. The same token
        // stays installed, so the second flow presents a used token.
        val token = accounts.createSsoToken(account)
        OtherGameStore.install(app, token)
        onSdk { userAgent.startSsoFlow() }
        onSdk { userAgent.logoutUser() }

        val response = onSdk { userAgent.startSsoFlow() }
        assertEquals(GameAccessLoginStatus.SHOW_LOGIN_SCREEN, response.status)
        // The server's refusal code comes back as statusMsg, and neither the agent nor the server
        // keeps anyone signed in.
        assertEquals("CONSUME_SSO_TOKEN_INVALID", response.statusMsg)
        assertFalse(userAgent.isUserLoggedIn)
        assertNull(accounts.signedInAccount())
        assertTrue(events.any { it is SignedInFailedWithErrors })
    }
}
