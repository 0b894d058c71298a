/*
 * The profile playing now, as the game sees it: its player id and handle.
 */
package com.netflix.games.player.profiles

data class CurrentProfile(val playerId: String, val handle: String?)
