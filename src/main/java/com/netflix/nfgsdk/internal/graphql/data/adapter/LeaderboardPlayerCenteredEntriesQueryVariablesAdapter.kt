/*
 * Variables adapter of the LeaderboardPlayerCenteredEntries query: writes leaderboardName (from
 * leaderboardId) and maxEntries (from count), the two variables its selection set reads.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery

object LeaderboardPlayerCenteredEntriesQueryVariablesAdapter {
  @JvmStatic
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPlayerCenteredEntriesQuery) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardId)
    writer.name("maxEntries")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}
