/*
 * Holds one ranked entry as Apollo fragment data: its position, rank, an untyped stat value and a
 * nested player with an id and a session. Both classes override toString with fixed labels.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/** Leaderboard entry fragment. */
data class CpuFrequencyMetricsCollectorInitializer(
    val position: Int,
    val rank: Int,
    val statValue: Any,
    val player: Player
) : Fragment.Data {
    override fun toString(): String =
        "LeaderboardEntry(position=$position, rank=$rank, statValue=$statValue, player=$player)"

    data class Player(
        val id: String,
        val session: getExclusiveActionSession
    ) {
        override fun toString(): String = "putMetric(CompositeMetrics=$id, set=$session)"
    }
}
