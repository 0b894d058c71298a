/*
 * Response adapter of the pinotGamesSdkMenuPageNew query (DeviceBatteryMetricsCollector): reads the
 * menu page (__typename, then the PinotSectionListPage fragment, read by JSONException.diff from
 * the same object when the __typename is a section list page) and the globalAssets videos
 * (unifiedEntityId and artwork url).
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.DeviceBatteryMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError

/**
 * Reads and writes a menu page and a list of video assets, both of them optional in Data. The page
 * goes through Metrics, which reads __typename. For the single type in PAGE_TYPES, Metrics rewinds
 * the buffered object and parses it with JSONException.diff; any other type keeps only its name,
 * and the fragment stays null. Each asset goes through Node and its optional artwork Item.
 */
object DeviceBatteryMetricsCollectorResponseAdapter {
  object Data : Adapter<DeviceBatteryMetricsCollector.Data> {
    val RESPONSE_NAMES: List<String> = listOf("pinotGamesSdkMenuPageNew", "globalAssets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceBatteryMetricsCollector.Data {
      var _metrics: DeviceBatteryMetricsCollector.Metrics? = null
      var _nodes: List<DeviceBatteryMetricsCollector.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the page object so that Metrics can rewind it; a null or missing
          // page leaves metrics null.
          0 -> _metrics = Metrics.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // list().nullable() makes the list optional, but its elements are not wrapped in
          // nullable(); a null or missing list gives null nodes.
          1 -> _nodes = Node.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeviceBatteryMetricsCollector.Data(metrics = _metrics, nodes = _nodes)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceBatteryMetricsCollector.Data) {
      writer.name("pinotGamesSdkMenuPageNew")
      Metrics.obj(true).nullable().toJson(writer, customScalarAdapters, value.metrics)
      writer.name("globalAssets")
      Node.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Metrics : Adapter<DeviceBatteryMetricsCollector.Metrics> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Only this one type name makes Metrics read the fragment; with any other __typename, error
     * stays null.
     */
    private val PAGE_TYPES: Set<String> = setOf("PinotDefaultGamesSdkPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceBatteryMetricsCollector.Metrics {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }

      var _error: NoConnectionError? = null
      if (__typename in PAGE_TYPES) {
        // The __typename loop has already read the whole object, so the rewind lets the fragment
        // adapter see the keys again from the start.
        reader.rewind()
        _error = JSONException.diff.fromJson(reader, customScalarAdapters)
      }
      return DeviceBatteryMetricsCollector.Metrics(value = __typename, error = _error)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceBatteryMetricsCollector.Metrics) {
      val error = value.error
      // Exactly one branch writes __typename, so the name appears once in the output whether or
      // not the fragment was read.
      if (error != null) {
        // The fragment writes __typename itself.
        JSONException.diff.toJson(writer, customScalarAdapters, error)
      } else {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
      }
    }
  }

  object Node : Adapter<DeviceBatteryMetricsCollector.Node> {
    val RESPONSE_NAMES: List<String> = listOf("unifiedEntityId", "artwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceBatteryMetricsCollector.Node {
      var _id: String? = null
      var _item: DeviceBatteryMetricsCollector.Item? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _item = Item.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // unifiedEntityId is required and checked inline; artwork may be missing or null.
      return DeviceBatteryMetricsCollector.Node(id = checkNotNull(_id) { "unifiedEntityId was not found" }, item = _item)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceBatteryMetricsCollector.Node) {
      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("artwork")
      Item.obj().nullable().toJson(writer, customScalarAdapters, value.item)
    }
  }

  object Item : Adapter<DeviceBatteryMetricsCollector.Item> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceBatteryMetricsCollector.Item {
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing url key and a JSON null both leave value null, so the two cases cannot be
          // told apart after parsing.
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeviceBatteryMetricsCollector.Item(value = _value)
    }

    /**
     * url is always written, as JSON null when value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceBatteryMetricsCollector.Item) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
