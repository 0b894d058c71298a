/*
 * Reads and writes the fields of the leaderboard entry fragment (position, rank, statValue and
 * player) inside an object the caller has opened. The player object carries its id; its session
 * has no fields of its own, so nothing is read or written for it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LeaderboardEntryFragmentImpl_ResponseAdapter {
  object LeaderboardEntryFragment :
      Adapter<CpuFrequencyMetricsCollectorInitializer> {
    /**
     * The indexes are position 0, rank 1, statValue 2 and player 3, and the when branches below
     * rely on this order; reordering the list without the branches would store values in the wrong
     * holders.
     */
    val RESPONSE_NAMES: List<String> = listOf("position", "rank", "statValue", "player")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CpuFrequencyMetricsCollectorInitializer {
      // Each holder stays null until its name is met, so a name that repeats overwrites the
      // earlier value.
      var _position: Int? = null
      var _rank: Int? = null
      var _statValue: Any? = null
      var _player: CpuFrequencyMetricsCollectorInitializer.Player? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _position = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _rank = IntAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps statValue untyped, so a number, string, list or map is stored as
          // whatever AnyAdapter builds for it.
          2 -> _statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps Player so the nested player object is opened and closed around
          // Player.fromJson.
          3 -> _player = Player.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each `!!` throws NullPointerException when its field was absent or JSON null; for example,
      // a response without "rank" fails here even when the other three fields are present.
      return CpuFrequencyMetricsCollectorInitializer(
        position = _position!!,
        rank = _rank!!,
        statValue = _statValue!!,
        player = _player!!
      )
    }

    /**
     * Writes the four fields in the same order as RESPONSE_NAMES, directly into the object the
     * caller has opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CpuFrequencyMetricsCollectorInitializer,
    ) {
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)

      writer.name("rank")
      IntAdapter.toJson(writer, customScalarAdapters, value.rank)

      writer.name("statValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)

      writer.name("player")
      Player.obj().toJson(writer, customScalarAdapters, value.player)
    }
  }

  /**
   * Maps only the player's id; the session is rebuilt on each read rather than taken from the
   * JSON.
   */
  object Player : Adapter<CpuFrequencyMetricsCollectorInitializer.Player> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CpuFrequencyMetricsCollectorInitializer.Player {
      var _id: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Any name other than id ends the loop, so id must come before any other name for it to
          // be read.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The session selects no fields, so there is nothing to read for it.
      return CpuFrequencyMetricsCollectorInitializer.Player(
        id = _id!!,
        session = getExclusiveActionSession()
      )
    }

    /**
     * Writes only id, so the session never reaches the output, and a later read builds it again
     * through getExclusiveActionSession.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CpuFrequencyMetricsCollectorInitializer.Player,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
