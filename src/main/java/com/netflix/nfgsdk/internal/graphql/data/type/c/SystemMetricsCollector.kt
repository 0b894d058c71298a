/*
 * Maps a JSON string to a SystemMetricsCollectorType and back, with the raw string as the wire
 * form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SystemMetricsCollector : Adapter<Any> {
  /**
   * Reads one string token and resolves it through the companion's fromRawValue. The !! rejects a
   * null string with an exception.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsCollectorType.Companion.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // The cast throws ClassCastException for other types. Only the raw string is written, with no
    // surrounding object.
    writer.value((value as com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsCollectorType).rawValue())
  }
}
