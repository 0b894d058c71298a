/*
 * Names the leaderboard entries connection fragment data (page info plus entry edges) under the
 * name the player-centered entries query uses; the class is getProcessorCountFromProc.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

typealias LeaderboardEntryFragment = getProcessorCountFromProc
