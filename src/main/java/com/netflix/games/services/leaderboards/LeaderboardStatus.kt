/*
 * The outcome a leaderboard result carries.
 */
package com.netflix.games.services.leaderboards

enum class LeaderboardStatus {
    OK,
    NOT_FOUND,
    NETWORK_ERROR,
    SERVER_ERROR
}
