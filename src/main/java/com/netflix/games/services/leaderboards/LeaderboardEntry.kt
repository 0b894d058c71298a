/*
 * One player's place on a leaderboard: the player, the stat value, the rank (equal values share a
 * rank) and the cursor that pages from this entry.
 */
package com.netflix.games.services.leaderboards

data class LeaderboardEntry(val playerId: String, val score: Long, val rank: Int, val cursor: String)
