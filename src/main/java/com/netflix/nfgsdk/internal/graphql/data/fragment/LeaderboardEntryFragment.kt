/*
 * Names the leaderboard entry fragment data under the name the player-centered entries query
 * uses; the fields are those of CpuFrequencyMetricsCollectorInitializer.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

typealias LeaderboardEntryFragment = CpuFrequencyMetricsCollectorInitializer
