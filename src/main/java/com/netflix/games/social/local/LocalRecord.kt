/*
 * A note the social screens keep on the device about one player (for instance that an invite from
 * them was already shown); the repository stores and hands these back per signed-in player.
 */
package com.netflix.games.social.local

data class LocalRecord(val playerId: String, val value: String)
