/*
 * Reads and writes the GameInstallationInfo fragment (CpuFrequencyMetrics) inside an object the
 * caller has opened: gameId and the optional androidInstallation object (four optional numbers, a
 * required name and an optional detail).
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Pairs CpuFrequencyMetrics, which reads gameId and the nested androidInstallation object, with
 * AndroidInstallation, which reads that object's six fields into
 * CpuFrequencyMetrics.CompositeMetrics. Reading gathers values in any order and then requires
 * gameId, and name inside the nested object. Writing emits every listed name in a fixed order,
 * nulls included. The outer adapter works inside its caller's object, while obj() opens and closes
 * the nested one.
 */
object CpuFrequencyMetricsImpl_ResponseAdapter {
  object CpuFrequencyMetrics : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetrics> {
    /**
     * selectName returns a position in this list: 0 is gameId and 1 is androidInstallation.
     */
    val RESPONSE_NAMES: List<String> = listOf("gameId", "androidInstallation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetrics {
      var _gameId: Int? = null
      var _androidInstallation: com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetrics.CompositeMetrics? = null
      // The loop ends once selectName returns an index the when does not list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          // JSON null leaves androidInstallation null. An object is opened by obj() and its fields
          // are read by AndroidInstallation.
          1 -> _androidInstallation = AndroidInstallation.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException "gameId was not found" when gameId never appeared. A missing
      // androidInstallation just stays null, so {"gameId":3} gives gameId 3 and a null
      // androidInstallation.
      return com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetrics(
        gameId = checkNotNull(_gameId) { "gameId was not found" },
        androidInstallation = _androidInstallation,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetrics,
    ) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("androidInstallation")
      // Written as null when absent, otherwise as a nested object opened and closed by obj().
      AndroidInstallation.obj().nullable().toJson(writer, customScalarAdapters, value.androidInstallation)
    }
  }

  /**
   * Only name is required among the six fields; the four numbers and detail may be null.
   */
  object AndroidInstallation : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetrics.CompositeMetrics> {
    val RESPONSE_NAMES: List<String> = listOf("firstNumber", "secondNumber", "thirdNumber", "fourthNumber", "name", "detail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetrics.CompositeMetrics {
      var _firstNumber: Int? = null
      var _secondNumber: Int? = null
      var _thirdNumber: Int? = null
      var _fourthNumber: Int? = null
      var _name: String? = null
      var _detail: String? = null
      // Each value is matched by index, so order does not matter: {"name":"n","thirdNumber":5}
      // yields thirdNumber 5, name "n" and null for the other four fields.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firstNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _secondNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _thirdNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _fourthNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _detail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException "name was not found" if name never appeared, even when every
      // number is present.
      return com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetrics.CompositeMetrics(
        firstNumber = _firstNumber,
        secondNumber = _secondNumber,
        thirdNumber = _thirdNumber,
        fourthNumber = _fourthNumber,
        name = checkNotNull(_name) { "name was not found" },
        detail = _detail,
      )
    }

    /**
     * Emits all six names in list order, writing null for each absent optional field.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetrics.CompositeMetrics,
    ) {
      writer.name("firstNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.firstNumber)
      writer.name("secondNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.secondNumber)
      writer.name("thirdNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.thirdNumber)
      writer.name("fourthNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.fourthNumber)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("detail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.detail)
    }
  }
}
