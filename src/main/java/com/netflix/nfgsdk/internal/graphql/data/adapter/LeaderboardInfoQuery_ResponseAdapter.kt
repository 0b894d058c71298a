/*
 * Response adapter of the LeaderboardInfo query: reads ngpLeaderboard (__typename plus the
 * NGPLeaderboard part: name, totalPlayerEntries and recurringState), and for the recurring state
 * its __typename plus the recurring-state fragment (LeaderboardEntryFields).
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFieldsImpl_ResponseAdapter

/**
 * Turns the leaderboard info response into LeaderboardInfoQuery models and back, with one adapter
 * per object level: Data passes ngpLeaderboard to NgpLeaderboard, which passes the same object to
 * OnNGPLeaderboard, which passes recurringState to RecurringState, which delegates to the
 * LeaderboardEntryFields fragment adapter. NgpLeaderboard and RecurringState read __typename first
 * and then rewind the reader to read the object again from its start. That second pass only works
 * because their callers wrap them with obj(true), the buffered form. Writing mirrors reading: the
 * typename and the fragment fields go into one flat JSON object, and a null nested value is
 * written as a JSON null.
 */
object LeaderboardInfoQuery_ResponseAdapter {
  object Data : Adapter<LeaderboardInfoQuery.Data> {
    /**
     * Positions in this list are the numbers the when branches match on, so names and branches
     * must be added or reordered together.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardInfoQuery.Data {
      // Stays null when the key is absent or its value is JSON null, so a response without
      // ngpLeaderboard gives Data(leaderboard = null) rather than an error.
      var _leaderboard: LeaderboardInfoQuery.Leaderboard? = null
      // Keys may come in any order; the loop runs until selectName returns anything but 0, and a
      // repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole nested object so NgpLeaderboard can rewind it; nullable()
          // turns a JSON null into null.
          0 -> _leaderboard = NgpLeaderboard.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LeaderboardInfoQuery.Data(leaderboard = _leaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardInfoQuery.Data) {
      writer.name("ngpLeaderboard")
      // The key is always written, with a JSON null value when leaderboard is null.
      NgpLeaderboard.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboard)
    }
  }

  object NgpLeaderboard : Adapter<LeaderboardInfoQuery.Leaderboard> {
    /**
     * Only __typename is selected in the first pass; the other keys of the object are read in the
     * second pass, after rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardInfoQuery.Leaderboard {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException, because both the type test and the
      // result need it.
      check(__typename != null) { "__typename was not found" }

      var _onNGPLeaderboard: LeaderboardInfoQuery.Details? = null
      // The details part is read only when the typename is NGPLeaderboard; for any other typename,
      // details stays null and the typename is still kept.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        // Goes back to the start of the buffered object, because the first loop has already moved
        // past every key, including name and recurringState.
        reader.rewind()
        _onNGPLeaderboard = OnNGPLeaderboard.fromJson(reader, customScalarAdapters)
      }
      // The typename is stored in id, and details holds the NGPLeaderboard part or null.
      return LeaderboardInfoQuery.Leaderboard(id = __typename, details = _onNGPLeaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardInfoQuery.Leaderboard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // Detail keys go into the same object as __typename, not into a nested one, just as fromJson
      // read them from one object.
      if (value.details != null) {
        OnNGPLeaderboard.toJson(writer, customScalarAdapters, value.details)
      }
    }
  }

  object OnNGPLeaderboard : Adapter<LeaderboardInfoQuery.Details> {
    /**
     * Keys are read in any order but written in this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "totalPlayerEntries", "recurringState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardInfoQuery.Details {
      var _name: String? = null
      var _totalPlayerEntries: Int? = null
      var _recurringState: LeaderboardInfoQuery.Entry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // An absent or null totalPlayerEntries gives a null count.
          1 -> _totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Buffered for the same reason as above: RecurringState rewinds this object after
          // reading its typename.
          2 -> _recurringState = RecurringState.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is the only required field: {"totalPlayerEntries": 5} alone throws "name was not
      // found", while {"name": "weekly"} gives Details(id = "weekly", count = null, entry = null).
      return LeaderboardInfoQuery.Details(
        id = _name ?: throw IllegalStateException("name was not found"),
        count = _totalPlayerEntries,
        entry = _recurringState
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardInfoQuery.Details) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("totalPlayerEntries")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("recurringState")
      // A null entry is written as recurringState: null.
      RecurringState.obj(true).nullable().toJson(writer, customScalarAdapters, value.entry)
    }
  }

  object RecurringState : Adapter<LeaderboardInfoQuery.Entry> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardInfoQuery.Entry {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in NgpLeaderboard, an entry without a typename fails the whole parse.
      check(__typename != null) { "__typename was not found" }

      // Unlike NgpLeaderboard, no typename test guards this step, so the fragment adapter reads
      // every recurring state whatever its typename.
      reader.rewind()
      // The fragment value comes from the same object, read again from its first key.
      val _leaderboardEntryFields = LeaderboardEntryFieldsImpl_ResponseAdapter.LeaderboardEntryFields.fromJson(reader, customScalarAdapters)
      return LeaderboardInfoQuery.Entry(__typename = __typename, leaderboardEntryFields = _leaderboardEntryFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardInfoQuery.Entry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields are written flat, after __typename, into the same object.
      LeaderboardEntryFieldsImpl_ResponseAdapter.LeaderboardEntryFields.toJson(writer, customScalarAdapters, value.leaderboardEntryFields)
    }
  }
}
