/*
 * Names the leaderboard entries connection fragment selections under the name the b/ selection
 * trees use (CpuMetrics.set()); the object is LeaderboardEntryConnectionSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

typealias CpuMetrics = LeaderboardEntryConnectionSelections
