/*
 * Variables adapter of the LeaderboardMoreEntriesForwardPrevOccurrence query: writes
 * leaderboardName (from leaderboardId), first (from count) and after (from cursor), the variables
 * its selection set reads.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery

object LeaderboardMoreEntriesForwardPrevOccurrenceQuery_VariablesAdapter {
  @JvmStatic
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardPrevOccurrenceQuery) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardId)
    writer.name("first")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name("after")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
  }
}
