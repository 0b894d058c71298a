/*
 * Response adapter of the LeaderboardPlayerCenteredEntries query: reads
 * ngpLeaderboard_previousOccurrence (__typename plus the NGPLeaderboard part: name and
 * playerCentricEntries), and for the entries their __typename plus the entries connection fragment
 * (page info and edges) when the type is NGPLeaderboard_EntriesConnection.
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollectorInitializer1

/**
 * Converts the player-centred entries response into LeaderboardPlayerCenteredEntriesQuery models
 * and back, with one adapter per object level. Data passes ngpLeaderboard_previousOccurrence to
 * Leaderboard, and Leaderboard passes the same object to OnNGPLeaderboard when the typename is
 * NGPLeaderboard. OnNGPLeaderboard passes playerCentricEntries to PlayerCentricEntries, which
 * calls CpuFrequencyMetricsCollectorInitializer1.ConnectionAdapter only when the typename is
 * NGPLeaderboard_EntriesConnection. At both typed levels the adapter reads __typename, tests it,
 * and on a match rewinds the reader to read the object again. Callers therefore always wrap these
 * adapters with obj(true). A non-matching typename at either level leaves that part null but keeps
 * the typename.
 */
object LeaderboardPlayerCenteredEntriesQueryResponseAdapter {
  object Data : Adapter<LeaderboardPlayerCenteredEntriesQuery.Data> {
    /**
     * Index 0 is the only key the when in fromJson reads.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPlayerCenteredEntriesQuery.Data {
      // An absent or null key leaves this null, so the parse of Data itself never fails on it.
      var _leaderboard: LeaderboardPlayerCenteredEntriesQuery.Leaderboard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so Leaderboard can read it twice.
          0 -> _leaderboard = Leaderboard.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LeaderboardPlayerCenteredEntriesQuery.Data(leaderboard = _leaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPlayerCenteredEntriesQuery.Data) {
      writer.name("ngpLeaderboard_previousOccurrence")
      // The key is always written, with a JSON null value when leaderboard is null.
      Leaderboard.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboard)
    }
  }

  object Leaderboard : Adapter<LeaderboardPlayerCenteredEntriesQuery.Leaderboard> {
    /**
     * Only __typename is read in the first pass; the object is read again after rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPlayerCenteredEntriesQuery.Leaderboard {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A leaderboard object without __typename throws IllegalStateException.
      check(__typename != null) { "__typename was not found" }

      var _onNGPLeaderboard: LeaderboardPlayerCenteredEntriesQuery.Entries? = null
      // For example {"__typename": "NGPLeaderboard", "name": "x"} gets its entries read, while any
      // other typename gives entries = null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        // Needed because the first loop has already consumed name and playerCentricEntries.
        reader.rewind()
        _onNGPLeaderboard = OnNGPLeaderboard.fromJson(reader, customScalarAdapters)
      }
      // In this model the typename is stored in name, while the leaderboard's own name ends up in
      // Entries.name.
      return LeaderboardPlayerCenteredEntriesQuery.Leaderboard(name = __typename, entries = _onNGPLeaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPlayerCenteredEntriesQuery.Leaderboard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      // Skipping a null entries writes just the typename, the same shape fromJson gives for
      // another type.
      if (value.entries != null) {
        OnNGPLeaderboard.toJson(writer, customScalarAdapters, value.entries)
      }
    }
  }

  object OnNGPLeaderboard : Adapter<LeaderboardPlayerCenteredEntriesQuery.Entries> {
    /**
     * Index 0 fills name and index 1 fills playerCentricEntries.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "playerCentricEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPlayerCenteredEntriesQuery.Entries {
      var _name: String? = null
      var _playerCentricEntries: LeaderboardPlayerCenteredEntriesQuery.Entry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because PlayerCentricEntries may rewind this object; JSON null gives a null
          // entry.
          1 -> _playerCentricEntries = PlayerCentricEntries.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is required and throws IllegalStateException when absent; entry may be null.
      return LeaderboardPlayerCenteredEntriesQuery.Entries(
        name = _name ?: throw IllegalStateException("name was not found"),
        entry = _playerCentricEntries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPlayerCenteredEntriesQuery.Entries) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("playerCentricEntries")
      // A null entry is written as playerCentricEntries: null.
      PlayerCentricEntries.obj(true).nullable().toJson(writer, customScalarAdapters, value.entry)
    }
  }

  object PlayerCentricEntries : Adapter<LeaderboardPlayerCenteredEntriesQuery.Entry> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPlayerCenteredEntriesQuery.Entry {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename the connection type cannot be tested, so the parse fails.
      check(__typename != null) { "__typename was not found" }

      // Stays null unless the typename test below passes.
      var _fragment: com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment? = null
      // Only NGPLeaderboard_EntriesConnection objects get the connection fragment; for example a
      // typename of "Other" gives Entry(value = "Other", fragment = null).
      if (possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(customScalarAdapters.variables(), __typename)) {
        // Rewinds so the connection adapter starts at the object's first key.
        reader.rewind()
        _fragment = CpuFrequencyMetricsCollectorInitializer1.ConnectionAdapter.fromJson(reader, customScalarAdapters)
      }
      // The typename is stored in value, next to the optional fragment.
      return LeaderboardPlayerCenteredEntriesQuery.Entry(value = __typename, fragment = _fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPlayerCenteredEntriesQuery.Entry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
      // With no fragment, only __typename is written, matching what fromJson gives for a
      // non-matching type.
      if (value.fragment != null) {
        CpuFrequencyMetricsCollectorInitializer1.ConnectionAdapter.toJson(writer, customScalarAdapters, value.fragment)
      }
    }
  }
}
