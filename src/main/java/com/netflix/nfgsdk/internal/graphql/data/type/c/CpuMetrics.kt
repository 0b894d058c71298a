/*
 * Maps BadgeTextType to and from a plain JSON string by way of its raw value: fromRawValue when
 * reading and rawValue when writing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.BadgeTextType

object CpuMetrics : Adapter<BadgeTextType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BadgeTextType {
    // The !! throws NullPointerException if the reader yields null, so a JSON null here fails
    // rather than producing a value.
    val string = reader.nextString()!!
    return BadgeTextType.fromRawValue(string)

  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BadgeTextType,
  ) {
    writer.value(value.rawValue)
  }
}
