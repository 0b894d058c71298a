/*
 * One page of leaderboard entries in rank order, with whether more entries lie before or after it.
 */
package com.netflix.games.services.leaderboards

data class LeaderboardEntries(
    val entries: List<LeaderboardEntry>,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
)
