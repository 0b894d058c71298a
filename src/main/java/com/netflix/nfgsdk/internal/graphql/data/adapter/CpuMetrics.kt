/*
 * Response adapter of the markAchievementsAsRead mutation (SystemMetricsCollector): reads the list
 * ngpAchievement_unlockedMarkAsRead, each item a __typename with at most one of the union's shapes:
 * NGPAchievement_MarkAsReadSuccess (achievementName, idempotentKey, readAt), the unknown-achievement
 * error and the locked error (achievementName and one more field each). The error shapes' second
 * field name is hidden in the selection tree b.SystemMetricsLogger, so it is taken from that tree
 * when first needed, not spelled here.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector

/**
 * Parses and writes a list of union values. For each item, Metric reads __typename and tests it
 * against three member types with possibleTypes. On a match it rewinds the buffered object and
 * hands it to that member's adapter. Each test names a different type, so at most one member field
 * is set and the others stay null. The success member's keys are fixed in this code, while both
 * error members get their key names on first use from the selection tree, through
 * memberFieldNames.
 */
object CpuMetrics {
  object Data : Adapter<SystemMetricsCollector.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpAchievement_unlockedMarkAsRead")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsCollector.Data {
      var _metrics: List<SystemMetricsCollector.Metric>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element is opened with obj(true) so that Metric can rewind it; a missing list
          // fails at the check below, and an empty array gives an empty metrics list.
          0 -> _metrics = Metric.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(_metrics) { "ngpAchievement_unlockedMarkAsRead was not found" }
      return SystemMetricsCollector.Data(metrics = _metrics)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsCollector.Data) {
      writer.name("ngpAchievement_unlockedMarkAsRead")
      Metric.obj(true).list().toJson(writer, customScalarAdapters, value.metrics)
    }
  }

  object Metric : Adapter<SystemMetricsCollector.Metric> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsCollector.Metric {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }

      var _success: SystemMetricsCollector.CompositeMetrics? = null
      // evaluate is true when __typename is the listed type; a type name that matches none of the
      // three gives a Metric that holds only its name.
      if (possibleTypes("NGPAchievement_MarkAsReadSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        // The __typename loop has already read to the end of the object, so each member adapter
        // needs this rewind to start from the first key.
        reader.rewind()
        _success = MarkAsReadSuccess.fromJson(reader, customScalarAdapters)
      }
      var _unknown: SystemMetricsCollector.KeyedValue? = null
      if (possibleTypes("NGPAchievement_UnknownAchievementError").evaluate(customScalarAdapters.variables(), __typename)) {
        reader.rewind()
        _unknown = UnknownAchievementError.fromJson(reader, customScalarAdapters)
      }
      var _locked: SystemMetricsCollector.NamedValue? = null
      if (possibleTypes("NGPAchievement_AchievementLockedError").evaluate(customScalarAdapters.variables(), __typename)) {
        reader.rewind()
        _locked = AchievementLockedError.fromJson(reader, customScalarAdapters)
      }
      return SystemMetricsCollector.Metric(
        name = __typename,
        compositeMetrics = _success,
        keyedValue = _unknown,
        namedValue = _locked
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsCollector.Metric) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      // Members are written only when non-null, each inline after __typename, so a parsed value
      // writes back just the keys of the member that matched.
      value.compositeMetrics?.let { MarkAsReadSuccess.toJson(writer, customScalarAdapters, it) }
      value.keyedValue?.let { UnknownAchievementError.toJson(writer, customScalarAdapters, it) }
      value.namedValue?.let { AchievementLockedError.toJson(writer, customScalarAdapters, it) }
    }
  }

  object MarkAsReadSuccess : Adapter<SystemMetricsCollector.CompositeMetrics> {
    /**
     * readAt goes through AnyAdapter, so it stays whatever plain JSON value arrived (a string,
     * number, map and so on) rather than a typed scalar; it is still required.
     */
    val RESPONSE_NAMES: List<String> = listOf("achievementName", "idempotentKey", "readAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsCollector.CompositeMetrics {
      var _achievementName: String? = null
      var _idempotentKey: String? = null
      var _readAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _idempotentKey = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _readAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three keys are required; a JSON null for achievementName or idempotentKey fails inside
      // StringAdapter before it reaches these checks.
      checkNotNull(_achievementName) { "achievementName was not found" }
      checkNotNull(_idempotentKey) { "idempotentKey was not found" }
      checkNotNull(_readAt) { "readAt was not found" }
      return SystemMetricsCollector.CompositeMetrics(first = _achievementName, second = _idempotentKey, third = _readAt)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsCollector.CompositeMetrics) {
      writer.name("achievementName")
      StringAdapter.toJson(writer, customScalarAdapters, value.first)
      writer.name("idempotentKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.second)
      writer.name("readAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.third)
    }
  }

  /** Names of the fields of the union member at [index] of the present selection tree. */
  private fun memberFieldNames(index: Int): List<String> {
    // The casts need the tree's first entry to be a CompiledField whose selection at index is a
    // CompiledFragment made only of CompiledFields; any other shape throws ClassCastException the
    // first time RESPONSE_NAMES is read.
    val root = com.netflix.nfgsdk.internal.graphql.data.b.SystemMetricsLogger.putMetric()[0] as CompiledField
    val member = root.selections[index] as CompiledFragment
    // The names keep the tree's order. The callers rely on achievementName coming first and the
    // second field next, because fromJson maps indices 0 and 1 to those two and toJson writes
    // entries [0] and [1].
    return member.selections.map { (it as CompiledField).name }
  }

  object UnknownAchievementError : Adapter<SystemMetricsCollector.KeyedValue> {
    /**
     * by lazy computes the names on the first fromJson or toJson of this adapter and reuses them
     * after that; entry 2 of the tree must be the unknown-achievement member.
     */
    val RESPONSE_NAMES: List<String> by lazy { memberFieldNames(2) }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsCollector.KeyedValue {
      var _achievementName: String? = null
      var _second: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
          // The second field is nullable and optional; only achievementName is checked below.
          1 -> _second = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(_achievementName) { "achievementName was not found" }
      return SystemMetricsCollector.KeyedValue(key = _achievementName, extra = _second)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsCollector.KeyedValue) {
      writer.name(RESPONSE_NAMES[0])
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name(RESPONSE_NAMES[1])
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.extra)
    }
  }

  object AchievementLockedError : Adapter<SystemMetricsCollector.NamedValue> {
    /**
     * This is the same lookup as in UnknownAchievementError but for tree entry 3; the two adapters
     * differ only in this index and in the model class they build.
     */
    val RESPONSE_NAMES: List<String> by lazy { memberFieldNames(3) }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsCollector.NamedValue {
      var _achievementName: String? = null
      var _second: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _second = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(_achievementName) { "achievementName was not found" }
      return SystemMetricsCollector.NamedValue(name = _achievementName, value = _second)
    }

    /**
     * Reading RESPONSE_NAMES here triggers the tree lookup if nothing has been parsed yet, so
     * writing can throw the same ClassCastException as parsing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsCollector.NamedValue) {
      writer.name(RESPONSE_NAMES[0])
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name(RESPONSE_NAMES[1])
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
