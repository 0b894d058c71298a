/*
 * Holds a leaderboard's recurring state as fragment data, under the name the leaderboard info
 * query uses for it. RecurringStateFragmentSelections selects only __typename, so that is its one
 * field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class LeaderboardEntryFields(
  val __typename: String
) : Fragment.Data
