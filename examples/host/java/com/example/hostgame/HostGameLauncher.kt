/*
 * Starts the example host game under Robolectric, as a device would: the app starts from the
 * merged manifest (androidx.startup runs the SDK's initializer, see HostAppRunner), then
 * GameActivity is launched, played and left (the app goes to the background). The stand-in game
 * server runs in this process on the port of the host's endpoint setting, so that the game can
 * also play on while it is down.
 * Run with: mvn -q test-compile exec:exec@host-game
 */
package com.example.hostgame

import android.net.ConnectivityManager
import com.example.gameserver.GameServer
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.logging.LoggingAgent
import java.net.URI
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(HostAppRunner::class)
class HostGameLauncher {

    @Test
    fun play() {
        val app = RuntimeEnvironment.getApplication()
        val server = GameServer.start(URI(EndpointSetting.resolve(app)).port)
        println("[host game] app started, launching GameActivity")
        // The device goes online once the SDK it started listens for network changes.
        waitUntil { shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.isNotEmpty() }
        goOnline(app)
        val game = Robolectric.buildActivity(GameActivity::class.java).setup()
        val play = GamePlay(game, server, System.getProperty("hostgame.email", "ann@example.com"),
            System.getProperty("hostgame.password", "s3cret"))
        play.run()
        game.pause().stop().destroy()
        // The SDK sends its events every 30 s and gameplay events at once; the example sends the
        // rest now to show them.
        Thread.sleep(300)
        NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(LoggingAgent::class.java)?.flush(2000)
        println("[host game] server's client-logging posts: " + server.clientLogs())
        play.offline()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(HostGameLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            println(if (result.wasSuccessful()) "[host game] done" else "[host game] FAILED")
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
