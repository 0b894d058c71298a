/*
 * The agent that knows the game the SDK runs in: its id and title (CurrentGame), and what the
 * menu may offer its player (sign-up, upsell to a registered guest).
 */
package com.netflix.mediaclient.service.config

import com.netflix.mediaclient.service.Agent

interface GameAgent : Agent {
    /** The game's catalogue id and title. */
    class CurrentGame(val gameId: Int, val title: String?)

    /** The running game, or null when the host app names no game id. */
    fun getCurrentGame(): CurrentGame?

    fun hasPlayedGame(): Boolean

    fun isRegisteredGuestModeEnabled(): Boolean

    fun isSignUpEnabled(): Boolean
}
