/*
 * The LeaderboardMoreEntriesBackward query: the page of a leaderboard's entries before a cursor
 * (moreEntries with last and before, selections in LeaderboardMoreEntriesSelections), read from
 * ngpLeaderboard into the same Data as the forward query.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesForwardPrevOccurrenceQuery_ResponseAdapter.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardMoreEntriesSelections
import com.netflix.nfgsdk.internal.graphql.data.type.RootQuery

/**
 * leaderboardId is sent under the name "leaderboardName", count under "last" and cursor under
 * "before".
 */
data class LeaderboardMoreEntriesBackwardQuery(
  val leaderboardId: String,
  val count: Int?,
  val cursor: String
) : Query<Data> {

  /**
   * id() is a fixed identifier that differs from name(), unlike the mutations in this package.
   */
  override fun id(): String = "391277e4-2add-41df-8940-b03c2d06f0b3"

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardMoreEntriesBackward"

  /**
   * For example, ("lb", 10, "c1") gives {"leaderboardName":"lb","last":10,"before":"c1"}. A null
   * count writes "last":null, while leaderboardId and cursor must be non-null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, leaderboardId)
    writer.name("last")
    NullableIntAdapter.toJson(writer, customScalarAdapters, count)
    writer.name("before")
    StringAdapter.toJson(writer, customScalarAdapters, cursor)
  }

  /**
   * obj() wraps DataAdapter so that the surrounding beginObject and endObject are handled outside
   * fromJson and toJson.
   */
  override fun adapter(): Adapter<Data> = DataAdapter.obj()

  /**
   * Unlike the maps read by the other operations here, this root field carries the ngpLeaderboard
   * selections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", RootQuery.type()).selections(LeaderboardMoreEntriesSelections.ngpLeaderboard).build()

  private object DataAdapter : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      // Stays null when the reply has no ngpLeaderboard field.
      var leaderboard: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Leaderboard? = null
      while (true) {
        // Index 0 is ngpLeaderboard; any other value returned by selectName ends the loop.
        when (reader.selectName(listOf("ngpLeaderboard"))) {
          // The buffered obj(true) reads the leaderboard object whole before the Leaderboard
          // adapter parses it, and nullable() turns a JSON null into null.
          0 -> leaderboard = Leaderboard.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds the forward query's Data, so both paging directions hand back the same type.
      return Data(leaderboard = leaderboard)
    }

    // Mirrors fromJson, and a null leaderboard is written as "ngpLeaderboard":null.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("ngpLeaderboard")
      Leaderboard.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboard)
    }
  }
}
