/*
 * One page of leaderboard entries in rank order, the cursors at its two ends (null for an empty
 * page) and whether more entries lie before or after it.
 */
package com.netflix.games.services.leaderboards

data class LeaderboardEntries(
    val entries: List<LeaderboardEntry>,
    val startCursor: String?,
    val endCursor: String?,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
)
