/*
 * Maps StringEnumType to and from its raw JSON string. The Adapter overrides and the extra
 * readValue/writeValue pair use the same fromRawValue and rawValue steps, so both paths give
 * identical results.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.StringEnumType

object CpuMetricsCollectorInitializer : Adapter<StringEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringEnumType {
    // The !! makes a JSON null fail with NullPointerException before fromRawValue is reached.
    val string = reader.nextString()!!
    return StringEnumType.fromRawValue(string)

  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StringEnumType,
  ) {
    writer.value(value.rawValue)
  }

  // Typed counterparts of fromJson/toJson.
  fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringEnumType {
    // This is the same read as fromJson, so a change to one must be copied to the other to keep
    // the two paths consistent.
    val string = reader.nextString()!!
    return StringEnumType.fromRawValue(string)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StringEnumType,
  ) {
    // This writes exactly what toJson writes: the enum's rawValue as a JSON string.
    writer.value(value.rawValue)
  }
}
