/*
 * Which way a page of leaderboard entries is read from a cursor.
 */
package com.netflix.games.progression.leaderboards

enum class FetchDirection {
    BEFORE,
    AFTER
}
