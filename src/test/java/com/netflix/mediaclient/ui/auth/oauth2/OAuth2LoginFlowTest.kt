/*
 * The OAuth2 login URL in the running SDK: the flow waits for the user agent, asks the sign-in
 * service, and hands back the address of the sign-in page of a flow the service started for the
 * state the SDK sent.
 */
package com.netflix.mediaclient.ui.auth.oauth2

import android.net.Uri
import com.example.gameserver.GameServer
import com.example.gameserver.OAuth2Operations
import com.example.hostgame.onSdk
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.net.EndpointSetting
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
}
