/*
 * The example host game: one Activity that, once the app has started (and androidx.startup with
 * it has started the SDK), takes the SDK's entry point and prints what it got.
 */
package com.example.hostgame

import android.app.Activity
import android.os.Bundle
import com.netflix.games.NetflixGames

class GameActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val games = NetflixGames.getInstance()
        println("[host game] NetflixGames.getInstance() -> $games")
    }
}
