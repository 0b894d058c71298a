/*
 * Reads and writes the entity connection fragment (DeviceBatteryMetrics) inside an object the
 * caller has opened: a required totalCount, an optional list of edges (each a __typename and an
 * optional node, buffered so the node's __typename can be read before the entity fragment) and a
 * required pageInfo with endCursor, hasNextPage and hasPreviousPage.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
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
 * Chains five adapters. DeviceBatteryMetricsAdapter reads totalCount, passes edges to EdgeAdapter
 * and pageInfo to PageInfoAdapter. EdgeAdapter passes each node to NodeAdapter, which reads
 * __typename, rewinds, and lets EntityAdapter read the same object again as the entity fragment.
 * Writing follows the same chain in fixed name order, and the top adapter works inside an object
 * its caller began.
 */
object DeviceBatteryMetricsResponseAdapter {
  object DeviceBatteryMetricsAdapter : Adapter<DeviceBatteryMetrics> {
    /**
     * Indices for the when below: 0 is totalCount, 1 is edges and 2 is pageInfo.
     */
    val RESPONSE_NAMES: List<String> = listOf("totalCount", "edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceBatteryMetrics {
      var totalCount: Int? = null
      var edges: List<DeviceBatteryMetrics.Edge>? = null
      var pageInfo: DeviceBatteryMetrics.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // JSON null gives null edges and [] an empty list. obj() opens each edge object before
          // EdgeAdapter reads it.
          1 -> edges = EdgeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // Unlike edges, pageInfo has no nullable() wrapper. A missing pageInfo is caught by the
          // check below.
          2 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each check throws IllegalStateException with its message, so
      // {"edges":null,"pageInfo":{...}} fails on totalCount. After both checks the values are
      // smart-cast to non-null for the constructor.
      checkNotNull(totalCount) { "totalCount was not found" }
      checkNotNull(pageInfo) { "pageInfo was not found" }
      return DeviceBatteryMetrics(totalCount = totalCount, edges = edges, pageInfo = pageInfo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceBatteryMetrics) {
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
      writer.name("edges")
      EdgeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object EdgeAdapter : Adapter<DeviceBatteryMetrics.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

    /**
     * An edge needs __typename, while its node may be missing or JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceBatteryMetrics.Edge {
      var __typename: String? = null
      var node: DeviceBatteryMetrics.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered so that NodeAdapter can rewind after reading __typename.
          1 -> node = NodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException when the edge object had no __typename.
      checkNotNull(__typename) { "__typename was not found" }
      return DeviceBatteryMetrics.Edge(__typename = __typename, node = node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceBatteryMetrics.Edge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      // Uses the same adapter chain as reading, so a present node is written as an object holding
      // its __typename followed by whatever the entity fragment writes.
      NodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads a node in two passes over the same object: first for __typename, then, after the rewind,
   * for the entity fragment.
   */
  object NodeAdapter : Adapter<DeviceBatteryMetrics.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Precondition: the reader must support rewind. The buffered reader that obj(true) supplies in
     * EdgeAdapter does; any other caller must buffer the node first.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceBatteryMetrics.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Runs before the rewind, so a node without __typename fails with "__typename was not found"
      // before the fragment is read.
      checkNotNull(__typename) { "__typename was not found" }
      // Moves the reader back to the node's first name, so EntityAdapter starts on the whole
      // object again, __typename included.
      reader.rewind()
      val fragment = EntityAdapter.fromJson(reader, customScalarAdapters)
      return DeviceBatteryMetrics.Node(__typename = __typename, fragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceBatteryMetrics.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Nothing follows __typename in the written node, because EntityAdapter.toJson writes no
      // names.
      EntityAdapter.toJson(writer, customScalarAdapters, value.fragment)
    }
  }

  /** The entity fragment (send): no field of it is shown, so reading only walks the object. */
  object EntityAdapter : Adapter<send> {
    val RESPONSE_NAMES: List<String> = emptyList()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): send {
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          else -> break
        }
      }
      // Each call returns a new send and keeps nothing from the JSON.
      return send()
    }

    /**
     * Writes nothing; NodeAdapter has already written the node's __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: send) {
    }
  }

  /**
   * endCursor may be null, but both page flags are required.
   */
  object PageInfoAdapter : Adapter<DeviceBatteryMetrics.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage", "hasPreviousPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceBatteryMetrics.PageInfo {
      var endCursor: String? = null
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A page object missing either flag throws IllegalStateException, so
      // {"endCursor":null,"hasNextPage":false} fails on hasPreviousPage.
      checkNotNull(hasNextPage) { "hasNextPage was not found" }
      checkNotNull(hasPreviousPage) { "hasPreviousPage was not found" }
      return DeviceBatteryMetrics.PageInfo(
        endCursor = endCursor,
        hasNextPage = hasNextPage,
        hasPreviousPage = hasPreviousPage
      )
    }

    /**
     * All three names are always written, with endCursor as null when there is none.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceBatteryMetrics.PageInfo) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
    }
  }
}
