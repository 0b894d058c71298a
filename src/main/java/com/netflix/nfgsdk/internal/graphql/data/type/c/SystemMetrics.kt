/*
 * Maps a JSON string to a SystemMetricsType and back through the type's raw string value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SystemMetrics : Adapter<Any> {
  /**
   * The token read must be a string. A null result throws at the !! before fromRawValue is called.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsType.Companion.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // Casting throws ClassCastException when given anything but a SystemMetricsType, and rawValue
    // is written as a plain JSON string.
    writer.value((value as com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsType).rawValue())
  }
}
