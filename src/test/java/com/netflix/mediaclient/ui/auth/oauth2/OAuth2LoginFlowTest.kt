/*
 * The OAuth2 login URL in the running SDK: the flow waits for the user agent, asks the sign-in
 * service, and hands back the address of the sign-in page of a flow the service started for the
 * state the SDK sent. The page's return signs the account in through the user agent, once: the
 * same code again is refused, and so is a return that does not carry the state of the page opened.
 */
package com.netflix.mediaclient.ui.auth.oauth2

import android.net.Uri
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.gameserver.OAuth2Operations
import com.example.hostgame.OAuthPlay
import com.example.hostgame.onSdk
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(com.example.hostgame.HostAppRunner::class)
class OAuth2LoginFlowTest {
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
    private val events = mutableListOf<DiscreteEvent>()
    private val logger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) { events += event }
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }
    private val accountGuid = AccountOperations.of(server).addAccount("olga@example.com", "olga-pw", true, false)
        .also { AccountOperations.of(server).addProfile(it, "Olga", false, null) }

    private fun userAgent() = NetflixPlatformProvider.getNetflixPlatform()!!.getAgentRegistry().getAgent(UserAgent::class.java)!!

    /** A flow whose page the player signed in on: the flow and the address the page sent the player back to. */
    private fun signedInOnPage(): Pair<OAuth2LoginFlow, String> {
        val flow = OAuth2LoginFlow(logger)
        val loginUrl = onSdk { flow.execute() }.loginUrl!!
        return flow to OAuthPlay.signInOnPage(loginUrl, "olga@example.com", "olga-pw")!!
    }

    @After
    fun stopServer() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun theLoginUrlLeadsToTheFlowTheServiceStartedForThisRequest() {
        val result = onSdk { OAuth2LoginFlow(logger).execute() }
        assertEquals(StatusCode.OK, result.statusCode)
        val url = Uri.parse(result.loginUrl)
        assertTrue(result.loginUrl!!.startsWith(server.endpoint() + "/oauth2/login"))
        assertEquals(url.getQueryParameter("state"), OAuth2Operations.of(server).stateOf(url.getQueryParameter("flow")))
        assertTrue(events.isEmpty())
    }

    @Test
    fun theCodeThePageHandsBackSignsTheAccountIn() {
        val (flow, returnUrl) = signedInOnPage()
        assertEquals(StatusCode.OK, onSdk { flow.onLoginPageReturn(returnUrl) }.statusCode)
        assertEquals(UserAgent.UserState.AccountSignedIn, userAgent().userState)
        assertEquals(accountGuid, userAgent().getAccountGuid())
    }

    @Test
    fun aUsedCodeIsRefused() {
        val (flow, returnUrl) = signedInOnPage()
        onSdk { flow.onLoginPageReturn(returnUrl) }
        onSdk { userAgent().logoutUser() }
        assertEquals(StatusCode.USER_SIGNIN_FAILURE_DEFAULT, onSdk { flow.onLoginPageReturn(returnUrl) }.statusCode)
        assertEquals(UserAgent.UserState.NotSignedIn, userAgent().userState)
    }

    @Test
    fun aReturnWithoutTheStateOfThePageOpenedIsRefused() {
        val (flow, returnUrl) = signedInOnPage()
        val otherState = Uri.parse(returnUrl).buildUpon().clearQuery()
            .appendQueryParameter("code", Uri.parse(returnUrl).getQueryParameter("code"))
            .appendQueryParameter("state", "another-page").build().toString()
        assertEquals(StatusCode.UNKNOWN, onSdk { flow.onLoginPageReturn(otherState) }.statusCode)
        assertEquals(UserAgent.UserState.NotSignedIn, userAgent().userState)
    }
}
