/*
 * Maps a JSON string to a CpuMetrics value and back through its raw string form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SystemMetricsLogger : Adapter<Any> {
  /**
   * The string token goes to CpuMetrics' companion fromRawValue. A null string fails at the !!
   * instead of returning null.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = com.netflix.nfgsdk.internal.graphql.data.type.CpuMetrics.Companion.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // Any type other than CpuMetrics throws ClassCastException, and the raw string is written as a
    // bare value.
    writer.value((value as com.netflix.nfgsdk.internal.graphql.data.type.CpuMetrics).rawValue())
  }
}
