/*
 * The player access check in the running SDK: fetching the access status reloads the signed-in
 * account and logs the check's start and end; once the sign-in service has ended the session, the
 * check fails (its error event) and the player has no access.
 */
package com.netflix.games.player.access

import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.hostgame.onSdk
import com.example.hostgame.otherDevice
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheck
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckError
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(com.example.hostgame.HostAppRunner::class)
class PlayerAccessCheckTest {
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }

    @After
    fun stopServer() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    private val registry = checkNotNull(NetflixPlatformProvider.getNetflixPlatform()).getAgentRegistry()
    private val userAgent = checkNotNull(registry.get(UserAgent::class.java))
    private val events = mutableListOf<DiscreteEvent>()
    private val access = PlayerAccessManagerImpl(registry, object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) { events += event }
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    })

    @Test
    fun theCheckLogsItsEventsAndFailsOnceTheServiceEndedTheSession() {
        val accounts = AccountOperations.of(server)
        accounts.addProfile(accounts.addAccount("ann@example.com", "s3cret", true, false), "Ann", false, null)
        onSdk { userAgent.loginUser(LoginParams.Password("ann@example.com", "s3cret", autoSelectProfile = true)) }

        assertEquals(PlayerAccessStatus.PLAYER_ACCESS_OK, onSdk { access.fetchPlayerAccessStatus() })
        assertEquals(listOf(PlayerAccessCheck::class.java, PlayerAccessCheckEnd::class.java), events.map { it.javaClass })

        events.clear()
        // The session ends on the service's side (as a sign-out from elsewhere would end it).
        server.otherDevice("NgpLogout", "{}")
        assertEquals(PlayerAccessStatus.PLAYER_ACCESS_NONE, onSdk { access.fetchPlayerAccessStatus() })
        assertEquals(
            listOf(PlayerAccessCheck::class.java, PlayerAccessCheckError::class.java, PlayerAccessCheckEnd::class.java),
            events.map { it.javaClass },
        )
    }
}
