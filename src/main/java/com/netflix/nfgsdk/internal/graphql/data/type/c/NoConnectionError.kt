/*
 * Converts SocialListBlocksStart to and from a bare JSON string. Reading parses the string with
 * Parser.fromRawValue, and writing emits rawValue, so both directions go through the same raw
 * string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListBlocksStart

internal object NoConnectionError : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.SocialListBlocksStart> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialListBlocksStart {
    // The !! turns a JSON null into a NullPointerException rather than a null value.
    return SocialListBlocksStart.Parser.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SocialListBlocksStart) {
    writer.value(value.rawValue)
  }
}
