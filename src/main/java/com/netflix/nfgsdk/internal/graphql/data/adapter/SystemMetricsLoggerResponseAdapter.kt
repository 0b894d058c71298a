/*
 * Response adapter of the NgpCurrentPlatformGame query: reads ngpCurrentPlatformGame with its
 * release status, sunset object, signup config (trial status) and game (id, title, artwork url and
 * key, played flag). The two enum fields are read through the enums' raw values.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsLogger
import com.netflix.nfgsdk.internal.graphql.data.type.FetchPlayerAutoGenHandlesError
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

object SystemMetricsLoggerResponseAdapter {
  object Data : Adapter<SystemMetricsLogger.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpCurrentPlatformGame")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsLogger.Data {
      var _platform: SystemMetricsLogger.PlatformGame? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or missing ngpCurrentPlatformGame gives Data(platform = null) rather than
          // an error.
          0 -> _platform = PlatformGame.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SystemMetricsLogger.Data(platform = _platform)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsLogger.Data) {
      writer.name("ngpCurrentPlatformGame")
      PlatformGame.obj().nullable().toJson(writer, customScalarAdapters, value.platform)
    }
  }

  object PlatformGame : Adapter<SystemMetricsLogger.PlatformGame> {
    /**
     * The when branches below rely on this order: 0 is ngpReleaseStatus, 1 is ngpGameSunset, 2 is
     * ngpSignupConfig and 3 is game.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpReleaseStatus", "ngpGameSunset", "ngpSignupConfig", "game")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsLogger.PlatformGame {
      var _ngpReleaseStatus: FetchPlayerAutoGenHandlesError? = null
      var _ngpGameSunset: SystemMetricsLogger.Validity? = null
      var _ngpSignupConfig: SystemMetricsLogger.Metrics? = null
      var _game: SystemMetricsLogger.GameEntry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // ReleaseStatus reads a bare JSON string, so it is wrapped only in nullable(). The
          // sunset, signup config and game are JSON objects, so they also need obj().
          0 -> _ngpReleaseStatus = ReleaseStatus.nullable().fromJson(reader, customScalarAdapters)
          1 -> _ngpGameSunset = GameSunset.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _ngpSignupConfig = SignupConfig.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four parts are optional and stay null when absent. The JSON names map to differently
      // named properties: ngpReleaseStatus to error, ngpGameSunset to validity, ngpSignupConfig to
      // metrics and game to entry.
      return SystemMetricsLogger.PlatformGame(
        error = _ngpReleaseStatus,
        validity = _ngpGameSunset,
        metrics = _ngpSignupConfig,
        entry = _game
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsLogger.PlatformGame) {
      writer.name("ngpReleaseStatus")
      // Every key is written, with null parts as JSON null, in the same order as RESPONSE_NAMES.
      ReleaseStatus.nullable().toJson(writer, customScalarAdapters, value.error)
      writer.name("ngpGameSunset")
      GameSunset.obj().nullable().toJson(writer, customScalarAdapters, value.validity)
      writer.name("ngpSignupConfig")
      SignupConfig.obj().nullable().toJson(writer, customScalarAdapters, value.metrics)
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.entry)
    }
  }

  object GameSunset : Adapter<SystemMetricsLogger.Validity> {
    val RESPONSE_NAMES: List<String> = listOf("ngpSunsetDate", "ngpDisplaySunsetWarning")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsLogger.Validity {
      var _ngpSunsetDate: Any? = null
      var _ngpDisplaySunsetWarning: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableAnyAdapter keeps ngpSunsetDate as whatever JSON value arrives (string, number,
          // map or list) with no typed conversion, so callers get an untyped value.
          0 -> _ngpSunsetDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _ngpDisplaySunsetWarning = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // ngpDisplaySunsetWarning ends up in flag and may be null when absent.
      return SystemMetricsLogger.Validity(value = _ngpSunsetDate, flag = _ngpDisplaySunsetWarning)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsLogger.Validity) {
      writer.name("ngpSunsetDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("ngpDisplaySunsetWarning")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag)
    }
  }

  object SignupConfig : Adapter<SystemMetricsLogger.Metrics> {
    val RESPONSE_NAMES: List<String> = listOf("gameTrialStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsLogger.Metrics {
      var _gameTrialStatus: NGP_GameTrialStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null status is handled by the nullable() wrapper and never reaches
          // TrialStatus.fromJson.
          0 -> _gameTrialStatus = TrialStatus.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SystemMetricsLogger.Metrics(status = _gameTrialStatus)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsLogger.Metrics) {
      writer.name("gameTrialStatus")
      TrialStatus.nullable().toJson(writer, customScalarAdapters, value.status)
    }
  }

  object Game : Adapter<SystemMetricsLogger.GameEntry> {
    val RESPONSE_NAMES: List<String> = listOf("gameId", "title", "artwork", "hasBeenPlayed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsLogger.GameEntry {
      var _gameId: Int? = null
      var _title: String? = null
      var _artwork: SystemMetricsLogger.Item? = null
      var _hasBeenPlayed: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter has no nullable wrapper, so gameId must be a JSON number rather than null.
          0 -> _gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Artwork here is this object's own Artwork adapter, which reads url and key.
          2 -> _artwork = Artwork.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _hasBeenPlayed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // gameId and hasBeenPlayed are required. For example {"gameId": 7, "title": null} throws
      // "hasBeenPlayed was not found", while title and artwork may stay null.
      return SystemMetricsLogger.GameEntry(
        id = _gameId ?: throw IllegalStateException("gameId was not found"),
        title = _title,
        item = _artwork,
        flag = _hasBeenPlayed ?: throw IllegalStateException("hasBeenPlayed was not found")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsLogger.GameEntry) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("artwork")
      Artwork.obj().nullable().toJson(writer, customScalarAdapters, value.item)
      writer.name("hasBeenPlayed")
      // hasBeenPlayed is written with the non-null BooleanAdapter, matching the required flag.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.flag)
    }
  }

  object Artwork : Adapter<SystemMetricsLogger.Item> {
    val RESPONSE_NAMES: List<String> = listOf("url", "key")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsLogger.Item {
      var _url: String? = null
      var _key: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // url is stored as name and key as value.
      return SystemMetricsLogger.Item(name = _url, value = _key)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsLogger.Item) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /** Enum NGP_GameReleaseStatus read and written through its raw value. */
  object ReleaseStatus : Adapter<FetchPlayerAutoGenHandlesError> {
    /**
     * The !! turns a null string into a NullPointerException before fromRawValue is called. The
     * call sites wrap this adapter in nullable(), so a JSON null is returned as null before it
     * gets here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchPlayerAutoGenHandlesError =
        FetchPlayerAutoGenHandlesError.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchPlayerAutoGenHandlesError) {
      // Writing rawValue uses the same string form that fromJson passes to fromRawValue.
      writer.value(value.rawValue)
    }
  }

  /** Enum NGP_GameTrialStatus read and written through its raw value. */
  object TrialStatus : Adapter<NGP_GameTrialStatus> {
    /**
     * This adapter reads the same way as ReleaseStatus. The nullable() wrapper at the call site
     * catches a JSON null before the !! is reached.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGP_GameTrialStatus =
        NGP_GameTrialStatus.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NGP_GameTrialStatus) {
      writer.value(value.rawValue)
    }
  }
}
