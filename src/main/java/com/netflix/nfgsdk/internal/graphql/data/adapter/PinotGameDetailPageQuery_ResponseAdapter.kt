/*
 * Response adapter of the pinotGameDetailPage query: reads games, a nullable list of nullable
 * entries, each with __typename, id and gameInfo. gameInfo is read buffered: after its __typename the
 * reader rewinds before each of the six fragments, which all read the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollectorImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameBasicsImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameExtrasImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsLoggerImpl_ResponseAdapter

object PinotGameDetailPageQuery_ResponseAdapter {
  object Data : Adapter<PinotGameDetailPageQuery.Data> {
    /**
     * The order of RESPONSE_NAMES sets the index that selectName returns, so "games" is index 0
     * and matches the 0 branch below.
     */
    val RESPONSE_NAMES: List<String> = listOf("games")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGameDetailPageQuery.Data {
      var _games: List<PinotGameDetailPageQuery.Game?>? = null
      // selectName returns -1 once the object has no more listed names, and that ends the loop. A
      // response without games leaves _games null and still builds Data.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: obj() reads one object, the inner nullable()
          // allows a null entry, list() reads the array, and the outer nullable() allows games
          // itself to be null. So [null, {...}] gives a two-element list whose first element is
          // null.
          0 -> _games = Game.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotGameDetailPageQuery.Data(games = _games)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGameDetailPageQuery.Data) {
      writer.name("games")
      // The adapter chain must match the one in fromJson, so that a written value reads back with
      // the same shape.
      Game.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.games)
    }
  }

  object Game : Adapter<PinotGameDetailPageQuery.Game> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "gameInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGameDetailPageQuery.Game {
      var __typename: String? = null
      var _id: String? = null
      var _gameInfo: PinotGameDetailPageQuery.GameInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole gameInfo object, which GameInfo.fromJson needs for its
          // rewind() calls.
          2 -> _gameInfo = GameInfo.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename, id and gameInfo are all required. An entry such as
      // {"__typename":"Game","id":"1"} throws IllegalStateException with "gameInfo was not found".
      return PinotGameDetailPageQuery.Game(
        __typename = checkNotNull(__typename) { "__typename was not found" },
        id = checkNotNull(_id) { "id was not found" },
        gameInfo = checkNotNull(_gameInfo) { "gameInfo was not found" },
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGameDetailPageQuery.Game) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("gameInfo")
      GameInfo.obj(true).toJson(writer, customScalarAdapters, value.gameInfo)
    }
  }

  object GameInfo : Adapter<PinotGameDetailPageQuery.GameInfo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGameDetailPageQuery.GameInfo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The first pass reads only __typename, and its loop leaves the reader at the end of the
      // object. The object must therefore be rewound before each fragment adapter, so that each
      // one starts again from the first field.
      checkNotNull(__typename) { "__typename was not found" }

      reader.rewind()
      // Each fragment adapter is called without obj(), so it reads the names of this same gameInfo
      // object rather than a nested one. It picks out its own fields and lets selectName pass over
      // the rest.
      val _gameBasics = GameBasicsImpl_ResponseAdapter.GameBasics.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val _gameSummary = CpuFrequencyMetricsCollectorImpl_ResponseAdapter.CpuFrequencyMetricsCollector.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val _systemMetricsLogger = SystemMetricsLoggerImpl_ResponseAdapter.SystemMetricsLogger.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val _gameExtras = GameExtrasImpl_ResponseAdapter.GameExtras.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val _installationInfo = CpuFrequencyMetricsImpl_ResponseAdapter.CpuFrequencyMetrics.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val _artwork = SystemMetricsImpl_ResponseAdapter.SystemMetrics.fromJson(reader, customScalarAdapters)

      // The locals map onto the constructor as follows: _gameSummary to
      // cpuFrequencyMetricsCollector, _installationInfo to cpuFrequencyMetrics and _artwork to
      // systemMetrics.
      return PinotGameDetailPageQuery.GameInfo(
        __typename = __typename,
        gameBasics = _gameBasics,
        cpuFrequencyMetricsCollector = _gameSummary,
        systemMetricsLogger = _systemMetricsLogger,
        gameExtras = _gameExtras,
        cpuFrequencyMetrics = _installationInfo,
        systemMetrics = _artwork,
      )
    }

    /**
     * No field names are written here. Each fragment adapter writes its fields straight into the
     * object that obj(true) opened around gameInfo, so the six outputs merge into one flat object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGameDetailPageQuery.GameInfo) {
      // GameSummary writes __typename itself, so it is not written twice here.
      GameBasicsImpl_ResponseAdapter.GameBasics.toJson(writer, customScalarAdapters, value.gameBasics)
      CpuFrequencyMetricsCollectorImpl_ResponseAdapter.CpuFrequencyMetricsCollector.toJson(writer, customScalarAdapters, value.cpuFrequencyMetricsCollector)
      SystemMetricsLoggerImpl_ResponseAdapter.SystemMetricsLogger.toJson(writer, customScalarAdapters, value.systemMetricsLogger)
      GameExtrasImpl_ResponseAdapter.GameExtras.toJson(writer, customScalarAdapters, value.gameExtras)
      CpuFrequencyMetricsImpl_ResponseAdapter.CpuFrequencyMetrics.toJson(writer, customScalarAdapters, value.cpuFrequencyMetrics)
      SystemMetricsImpl_ResponseAdapter.SystemMetrics.toJson(writer, customScalarAdapters, value.systemMetrics)
    }
  }
}
