/*
 * A leaderboard's name and how many players have an entry on it.
 */
package com.netflix.games.services.leaderboards

data class LeaderboardInfo(val name: String, val entryCount: Int)
