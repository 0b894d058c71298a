/*
 * Writes the "pinotCommonArtworkEpisodic" view-data input of a ViewData value (ViewData_InputAdapter, key pinotCommonArtworkEpisodic).
 * The fields of this input object are shown by no caller, so its value travels untyped (Any): a
 * Map of GraphQL field name to value is written entry by entry, each value through Apollo's
 * NullableAnyAdapter; any other value is refused. The enclosing braces come from obj() at the call
 * site. Reading always throws, since an input type is only ever sent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PinotCommonArtworkEpisodicAdapter : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    require(value is Map<*, *>) { "pinotCommonArtworkEpisodic: expected a map of field name to value, got ${value::class.java.name}" }
    for ((fieldName, fieldValue) in value) {
      writer.name(fieldName.toString())
      NullableAnyAdapter.toJson(writer, customScalarAdapters, fieldValue)
    }
  }
}
