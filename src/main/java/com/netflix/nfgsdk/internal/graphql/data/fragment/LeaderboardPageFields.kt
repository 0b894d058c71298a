/*
 * Names the leaderboard page fragment data (page info plus entry edges) under the name the
 * more-entries query uses; the class is getProcessorCountFromProc.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

typealias LeaderboardPageFields = getProcessorCountFromProc
