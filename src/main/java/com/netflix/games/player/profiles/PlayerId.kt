/*
 * A player id (nflxPlayerId) the game asks about; of() refuses a blank id.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

data class PlayerId(val value: String) {
    companion object {
        fun of(value: String): NetflixResult<PlayerId> =
            if (value.isBlank()) NetflixResult.withError(-1, "blank player id") else NetflixResult.withData(PlayerId(value))
    }
}
