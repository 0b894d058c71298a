/*
 * Names the leaderboard entries connection fragment selections (page info plus entry edges) under
 * the name the more-entries selections use; the object is LeaderboardEntryConnectionSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

typealias EntriesConnectionFragmentSelections = LeaderboardEntryConnectionSelections
