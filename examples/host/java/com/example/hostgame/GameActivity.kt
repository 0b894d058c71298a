/*
 * The example host game: one Activity that, once the app has started (and androidx.startup with
 * it has started the SDK), takes the SDK's entry point and uses what it offers.
 */
package com.example.hostgame

import android.app.Activity
import android.os.Bundle
import com.netflix.games.NetflixGames
import com.netflix.games.performance.telemetry.InGameEvent
import com.netflix.mediaclient.service.NetflixPlatformProvider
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
}
