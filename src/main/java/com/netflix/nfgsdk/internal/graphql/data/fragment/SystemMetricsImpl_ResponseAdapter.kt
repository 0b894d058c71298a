/*
 * Reads and writes the GameArtwork fragment (SystemMetrics) inside an object the caller has opened:
 * the optional artwork object with its optional url and alt.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Converts the artwork part of the fragment between JSON and its data classes. SystemMetrics
 * handles the outer field and hands the artwork object to Artwork, wrapped by obj() to open and
 * close the nested object and by nullable() to accept or emit a JSON null. Artwork then reads or
 * writes url and alt as nullable strings.
 */
object SystemMetricsImpl_ResponseAdapter {
  object SystemMetrics : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetrics> {
    val RESPONSE_NAMES: List<String> = listOf("artwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetrics {
      var _artwork: com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetrics.Artwork? = null
      // Each loop turn takes one name. Any selectName result other than a listed index ends the
      // loop, so an artwork that never appears stays null and no error is raised.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _artwork = Artwork.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetrics(artwork = _artwork)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetrics,
    ) {
      // The artwork name is always written, so a null artwork comes out as an explicit JSON null
      // rather than being left out.
      writer.name("artwork")
      Artwork.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    }
  }

  object Artwork : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetrics.Artwork> {
    val RESPONSE_NAMES: List<String> = listOf("url", "alt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetrics.Artwork {
      var _url: String? = null
      var _alt: String? = null
      // Index 0 is url and 1 is alt, following RESPONSE_NAMES; either may be absent and then stays
      // null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _alt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetrics.Artwork(url = _url, alt = _alt)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetrics.Artwork,
    ) {
      // url is written before alt, in RESPONSE_NAMES order, and null values are still written out.
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("alt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.alt)
    }
  }
}
