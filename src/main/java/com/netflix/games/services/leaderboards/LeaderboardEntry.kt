/*
 * One player's place on a leaderboard: the player, the stat value, the rank (equal values share a
 * rank) and the 1-based position in the list.
 */
package com.netflix.games.services.leaderboards

data class LeaderboardEntry(val playerId: String, val score: Long, val rank: Int, val position: Int)
