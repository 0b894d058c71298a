/*
 * Which occurrence of a recurring leaderboard a query reads.
 */
package com.netflix.games.progression.leaderboards

enum class LeaderboardOption {
    CURRENT,
    PREVIOUS
}
