/*
 * One player's presence: online or offline, and whether the player is in the current game.
 */
package com.netflix.games.social

data class PresenceInfo(val ucid: String, val status: PresenceStatus, val matchingCurrentGame: Boolean?) {
    val playerId: String get() = ucid
}

/** A presence lookup for one player: the presence, or the error code the server gave for it. */
data class PresenceInfoResult(val presence: PresenceInfo?, val errorCode: Int?)

/** Builds presence lookup results. */
object PresenceResults {
    fun success(presence: PresenceInfo) = PresenceInfoResult(presence, null)
    fun error(code: Int) = PresenceInfoResult(null, code)
}
