/*
 * Response adapter of the LocalizedNetflixGamesLogo query: reads the nullable list aliased
 * globalAssets, each item's nullable artwork object and its nullable url string.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsLoggerDelegate

object SystemMetricsLoggerDelegateResponseAdapter {
  object Data : Adapter<SystemMetricsLoggerDelegate.Data> {
    val RESPONSE_NAMES: List<String> = listOf("globalAssets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsLoggerDelegate.Data {
      var _globalAssets: List<SystemMetricsLoggerDelegate.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only the outer list is nullable, so an absent or null globalAssets gives null items.
          // Each element goes through obj() with no nullable(), so every element must be a JSON
          // object rather than null.
          0 -> _globalAssets = Item.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The JSON name globalAssets is stored in the items property.
      return SystemMetricsLoggerDelegate.Data(items = _globalAssets)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsLoggerDelegate.Data) {
      writer.name("globalAssets")
      Item.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<SystemMetricsLoggerDelegate.Item> {
    val RESPONSE_NAMES: List<String> = listOf("artwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsLoggerDelegate.Item {
      var _artwork: SystemMetricsLoggerDelegate.componentGroup? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Because of nullable(), a JSON null artwork and a missing artwork both leave
          // componentGroup null.
          0 -> _artwork = Artwork.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SystemMetricsLoggerDelegate.Item(componentGroup = _artwork)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsLoggerDelegate.Item) {
      writer.name("artwork")
      // The artwork key is written even when componentGroup is null, and the value is then JSON
      // null.
      Artwork.obj().nullable().toJson(writer, customScalarAdapters, value.componentGroup)
    }
  }

  object Artwork : Adapter<SystemMetricsLoggerDelegate.componentGroup> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsLoggerDelegate.componentGroup {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts JSON null, so {"url": null} and {} both leave _url null.
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The url string is stored in the totalCores property of componentGroup.
      return SystemMetricsLoggerDelegate.componentGroup(totalCores = _url)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsLoggerDelegate.componentGroup) {
      writer.name("url")
      // url is always written, so a value read from {} is written back as {"url":null}.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.totalCores)
    }
  }
}
