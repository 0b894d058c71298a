/*
 * Reads and writes the GameSummary fragment (CpuFrequencyMetricsCollector) inside an object the
 * caller has opened: __typename, gameId, unifiedEntityId, title and tags (each a name), then the
 * field-less GameContentAdvisory and SubGameInfo fragments of the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Pairs two adapters: CpuFrequencyMetricsCollector reads the fragment's scalar fields and hands
 * the tags array to Tag, which reads each element's single name. Reading gathers values in
 * whatever order they arrive, then checks the required ones. Writing emits the five listed names
 * in a fixed order. The outer adapter never begins or ends its own object, while obj() opens and
 * closes each tag object around Tag.
 */
object CpuFrequencyMetricsCollectorImpl_ResponseAdapter {
  object CpuFrequencyMetricsCollector : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector> {
    /**
     * Positions in this list are the indices the when below matches. __typename, gameId and
     * unifiedEntityId are required, and title and tags may be null.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "gameId", "unifiedEntityId", "title", "tags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector {
      // Each local stays null until its name is seen. A repeated name overwrites the earlier
      // value.
      var __typename: String? = null
      var _gameId: Int? = null
      var _unifiedEntityId: String? = null
      var _title: String? = null
      var _tags: List<com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector.Tag>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // tags is read as a nullable array of objects: JSON null gives null, [] gives an empty
          // list, and obj() opens each element before Tag reads it.
          4 -> _tags = Tag.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException with the matching message if a required field never appeared;
      // an object holding only __typename and title fails on gameId. The two field-less fragments
      // are built new, not read from JSON.
      return com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector(
        __typename = checkNotNull(__typename) { "__typename was not found" },
        gameId = checkNotNull(_gameId) { "gameId was not found" },
        unifiedEntityId = checkNotNull(_unifiedEntityId) { "unifiedEntityId was not found" },
        title = _title,
        tags = _tags,
        gameContentAdvisory = GameContentAdvisory(),
        subGameInfo = SubGameInfo(),
      )
    }

    /**
     * Writes the five listed names in list order, null included for title and tags. The two
     * field-less fragments are not written.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("tags")
      Tag.obj().list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  /**
   * Reads one tags element inside the object obj() opened. A tag with no name, or a null one,
   * gives Tag(name = null).
   */
  object Tag : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector.Tag> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector.Tag {
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector.Tag(name = _name)
    }

    /**
     * Always writes the name key, as null when the tag has none.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector.Tag,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
