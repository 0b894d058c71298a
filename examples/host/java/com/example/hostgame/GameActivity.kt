/*
 * The example host game: one Activity that, once the app has started (and androidx.startup with
 * it has started the SDK), takes the SDK's entry point and uses what it offers. Start the stand-in
 * server first (README) so that the SDK's requests reach it.
 */
package com.example.hostgame

import android.app.Activity
import android.os.Bundle
import com.netflix.games.NetflixGames
import com.netflix.games.performance.telemetry.InGameEvent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.net.URL
import kotlinx.coroutines.runBlocking

class GameActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val games = NetflixGames.getInstance()
        println("[host game] NetflixGames.getInstance() -> $games")

        val platform = checkNotNull(NetflixPlatformProvider.getNetflixPlatform())
        val status = runBlocking { platform.awaitInitialization() }
        println("[host game] platform ${platform.version()}: agents ready=${platform.isReady()}, " +
            "initialization -> ${status.statusCode}")

        games.telemetryApi.logEvent(InGameEvent("levelCompleted", "{\"level\":3}"))
        games.telemetryApi.shouldEnablePlayerAttribution { println("[host game] player attribution -> ${it.data}") }
    }

    companion object {
        /** What the stand-in server received from the SDK's client logging. */
        fun serverLog(): String = try {
            URL("http://127.0.0.1:8080/log/androidgame/cl/2").readText()
        } catch (e: Exception) {
            "(stand-in server not reachable: $e)"
        }
    }
}
