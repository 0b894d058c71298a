/*
 * Maps a JSON string to a SystemMetricsLoggerDelegateType and back, using the raw string as the
 * value on the wire.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SystemMetricsLoggerDelegate : Adapter<Any> {
  /**
   * Reads a single string token and converts it with the companion's fromRawValue. The !! makes a
   * null string throw.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
      com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsLoggerDelegateType.Companion.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // A non-matching type throws ClassCastException before the raw string is written as a plain
    // JSON value.
    writer.value((value as com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsLoggerDelegateType).rawValue())
  }
}
