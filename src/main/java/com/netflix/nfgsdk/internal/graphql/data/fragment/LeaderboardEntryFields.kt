/*
 * Names the leaderboard entry fragment data under the name the leaderboard info query uses; the
 * fields (position, rank, stat value, player) are those of CpuFrequencyMetricsCollectorInitializer.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

typealias LeaderboardEntryFields = CpuFrequencyMetricsCollectorInitializer
