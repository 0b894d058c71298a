/*
 * Pairs a leaderboard MetricType with an optional label and an optional MetricValue that defaults
 * to null.
 */
package com.netflix.nfgsdk.internal.leaderboard.model

import com.netflix.games.leaderboards.model.MetricType

data class LeaderboardMetric(
    val metric: MetricType,
    val label: String?,
    val value: MetricValue? = null
) {
    override fun toString(): String =
        "CompositeMetrics(CompositeMetrics=$metric, putMetric=$label, set=$value)"
}
