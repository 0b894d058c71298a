/*
 * Root selections of the LeaderboardInfo query under the name the operation uses: the tree itself
 * is LeaderboardDetailsSelections (ngpLeaderboard with the leaderboardName variable).
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledSelection

object LeaderboardInfoQuerySelections {
  fun root(): List<CompiledSelection> = LeaderboardDetailsSelections.ngpLeaderboard
}
