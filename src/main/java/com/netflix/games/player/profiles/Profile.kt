/*
 * A player as the game sees it: the player id (ucid) and the full handle.
 */
package com.netflix.games.player.profiles

data class Profile(val ucid: String, val fullHandle: String?) {
    val playerId: String get() = ucid
    val handle: String? get() = fullHandle
}
