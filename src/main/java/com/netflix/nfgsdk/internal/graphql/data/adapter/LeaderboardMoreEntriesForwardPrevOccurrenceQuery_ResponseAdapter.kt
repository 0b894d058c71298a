/*
 * Response adapter of the LeaderboardMoreEntriesForwardPrevOccurrence query: reads
 * ngpLeaderboard_previousOccurrence (__typename plus the NGPLeaderboard part: name and
 * moreEntries), and for the entries their __typename plus the entries connection fragment (page
 * info and edges).
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollectorInitializer1

/**
 * Converts the previous-occurrence more-entries response into
 * LeaderboardMoreEntriesForwardPrevOccurrenceQuery models and back, with one adapter per object
 * level. Data passes ngpLeaderboard_previousOccurrence to Leaderboard, which passes the same
 * object to OnNGPLeaderboard only when the typename is NGPLeaderboard. OnNGPLeaderboard passes
 * moreEntries to MoreEntries, which delegates to
 * CpuFrequencyMetricsCollectorInitializer1.ConnectionAdapter. Leaderboard and MoreEntries make two
 * passes over one object: first for __typename, then, after rewind, for the rest. For that reason
 * both are always called through obj(true), which buffers the object. On writing, each level puts
 * its typename and fragment keys into one flat object.
 */
object LeaderboardMoreEntriesForwardPrevOccurrenceQuery_ResponseAdapter {
  object Data : Adapter<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data> {
    /**
     * The single key sits at index 0, which is the only branch in fromJson that reads a value.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data {
      // Stays null when the key is absent or null, so an empty data object gives Data(leaderboard
      // = null).
      var _leaderboard: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Leaderboard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered wrapper is needed because Leaderboard calls rewind on this object.
          0 -> _leaderboard = Leaderboard.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data(leaderboard = _leaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data) {
      writer.name("ngpLeaderboard_previousOccurrence")
      // The key is always written, with a JSON null value when there is no leaderboard.
      Leaderboard.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboard)
    }
  }

  object Leaderboard : Adapter<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Leaderboard> {
    /**
     * The first pass takes only __typename and leaves the other keys for OnNGPLeaderboard after
     * rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Leaderboard {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without a typename, neither the type test nor the result can be built, so the parse fails
      // with IllegalStateException.
      check(__typename != null) { "__typename was not found" }

      var _onNGPLeaderboard: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Entries? = null
      // Any typename other than NGPLeaderboard leaves entries null; for example {"__typename":
      // "Other"} gives Leaderboard(id = "Other", entries = null).
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        // Returns to the object's first key, since the loop above has already moved past name and
        // moreEntries.
        reader.rewind()
        _onNGPLeaderboard = OnNGPLeaderboard.fromJson(reader, customScalarAdapters)
      }
      // The typename is kept in id, and the NGPLeaderboard part, if read, is kept in entries.
      return LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Leaderboard(id = __typename, entries = _onNGPLeaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Leaderboard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // When entries is null, only __typename is written, which matches what fromJson produces for
      // a non-matching typename.
      if (value.entries != null) {
        OnNGPLeaderboard.toJson(writer, customScalarAdapters, value.entries)
      }
    }
  }

  object OnNGPLeaderboard : Adapter<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Entries> {
    /**
     * Index 0 fills name and index 1 fills moreEntries in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "moreEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Entries {
      var _name: String? = null
      var _moreEntries: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Page? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because MoreEntries rewinds this object; a JSON null gives a null page.
          1 -> _moreEntries = MoreEntries.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing name throws IllegalStateException("name was not found"); a missing moreEntries
      // only gives page = null.
      return LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Entries(
        id = _name ?: throw IllegalStateException("name was not found"),
        page = _moreEntries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Entries) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("moreEntries")
      // Writes moreEntries: null when page is null.
      MoreEntries.obj(true).nullable().toJson(writer, customScalarAdapters, value.page)
    }
  }

  object MoreEntries : Adapter<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Page> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Page {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails the parse when the connection object carries no __typename.
      check(__typename != null) { "__typename was not found" }

      // No typename test comes before this step, so the connection fragment is read for every
      // moreEntries object.
      reader.rewind()
      // The connection adapter reads the same object again from its start.
      val _leaderboardPageFields = CpuFrequencyMetricsCollectorInitializer1.ConnectionAdapter.fromJson(reader, customScalarAdapters)
      return LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Page(__typename = __typename, leaderboardPageFields = _leaderboardPageFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Page) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Connection fields follow __typename in the same flat object, the shape that fromJson
      // expects.
      CpuFrequencyMetricsCollectorInitializer1.ConnectionAdapter.toJson(writer, customScalarAdapters, value.leaderboardPageFields)
    }
  }
}
