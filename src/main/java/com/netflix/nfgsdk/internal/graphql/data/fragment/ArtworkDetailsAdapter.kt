/*
 * Reads and writes the Image fragment fields (key, url) inside an object the caller opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts between ArtworkDetails and JSON. fromJson matches each name in the open object against
 * RESPONSE_NAMES and stores its value, and toJson writes both names back in a fixed order.
 */
object ArtworkDetailsAdapter : Adapter<ArtworkDetails> {
  /**
   * selectName returns a position in this list, so in the when below 0 is key and 1 is url.
   */
  val RESPONSE_NAMES: List<String> = listOf("key", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ArtworkDetails {
    var key: String? = null
    var url: String? = null
    // The loop runs until selectName returns an index not handled below. An absent or JSON-null
    // field stays null, so {"url":"u"} gives ArtworkDetails(key=null, url="u").
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ArtworkDetails(
      key = key,
      url = url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ArtworkDetails
  ) {
    writer.name("key")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
