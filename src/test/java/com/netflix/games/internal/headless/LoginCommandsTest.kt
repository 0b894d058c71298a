/*
 * The headless commands in the running SDK: a login broadcast signs the player in (profile
 * selected) and answers with its player id; a logout broadcast signs out.
 */
package com.netflix.games.internal.headless

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.netflix.mediaclient.net.EndpointSetting
import com.example.hostgame.onSdk
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(com.example.hostgame.HostAppRunner::class)
class LoginCommandsTest {
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }

    @After
    fun stopServer() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val platform = checkNotNull(NetflixPlatformProvider.getNetflixPlatform())
    private val userAgent = checkNotNull(platform.getAgentRegistry().get(UserAgent::class.java))

    /** Sends a headless command and waits for its _COMPLETE broadcast. */
    private fun send(command: Intent): Intent {
        val reply = CompletableDeferred<Intent>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { reply.complete(intent) }
        }, IntentFilter(command.action + "_COMPLETE"))
        app.sendBroadcast(command)
        return onSdk { withTimeout(20_000) { reply.await() } }
    }

    @Test
    fun loginAndLogoutBroadcastsChangeTheUserAgentsState() {
        // The SDK start registered the receiver with the sandbox's first Application; Robolectric
        // gives each test a new one, so a later test registers it with its own, as a start would.
        LoginCommands.register(app)
        val accounts = AccountOperations.of(server)
        accounts.addProfile(accounts.addAccount("ann@example.com", "s3cret", true, false), "Ann", false, null)

        val login = send(Intent("com.netflixgames.HEADLESS_LOGIN").putExtra("email", "ann@example.com").putExtra("password", "s3cret"))
        assertEquals(UserAgent.UserState.SignedIn, userAgent.userState)
        assertEquals(userAgent.currentPlayerId, login.getStringExtra("ucid"))

        send(Intent("com.netflixgames.HEADLESS_LOGOUT"))
        assertEquals(UserAgent.UserState.NotSignedIn, userAgent.userState)
    }
}
