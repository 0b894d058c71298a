/*
 * Player access as the game sees it in the running SDK, against the stand-in sign-in service: its
 * handlers hear access gained when a profile is selected and lost on sign out.
 */
package com.netflix.games.player.access

import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.hostgame.onSdk
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(com.example.hostgame.HostAppRunner::class)
class PlayerAccessManagerImplTest {
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
    private val platform = checkNotNull(NetflixPlatformProvider.getNetflixPlatform())
    private val userAgent = checkNotNull(platform.getAgentRegistry().get(UserAgent::class.java))

    @After
    fun stopServer() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun handlersHearAccessGainedOnLoginAndLostOnLogout() {
        val accounts = AccountOperations.of(server)
        accounts.addProfile(accounts.addAccount("ann@example.com", "s3cret", true, false), "Ann", false, null)
        val access = PlayerAccessManagerImpl(platform)
        val heard = mutableListOf<Pair<PlayerAccessEventType, String?>>()
        access.addEventHandler(object : EventHandler {
            override fun onPlayerAccessChanged(event: PlayerAccessEvent) { heard += event.eventType() to event.current?.playerId }
            override fun onPlayerTransfer(transferInfo: PlayerTransferInfo) {}
            override fun onNetflixUiShown() {}
            override fun onNetflixUiHidden() {}
        })

        onSdk { userAgent.loginUser(LoginParams.Password("ann@example.com", "s3cret", autoSelectProfile = true)) }
        val player = checkNotNull(userAgent.currentPlayerId)
        assertEquals(PlayerAccessStatus.PLAYER_ACCESS_OK, onSdk { access.fetchPlayerAccessStatus() })
        onSdk { userAgent.logoutUser() }

        assertEquals(PlayerAccessStatus.PLAYER_ACCESS_NONE, onSdk { access.fetchPlayerAccessStatus() })
        assertEquals(-3, onSdk { access.getPlayerAccessInfo(false) }.error.code)
        assertEquals(listOf(PlayerAccessEventType.ACCESS_GAINED to player, PlayerAccessEventType.ACCESS_LOST to null), heard)
    }
}
