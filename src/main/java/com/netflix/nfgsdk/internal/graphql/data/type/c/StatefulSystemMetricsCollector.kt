/*
 * Maps a JSON string to a StatefulSystemMetricsCollectorType and back through the type's raw
 * string form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object StatefulSystemMetricsCollector : Adapter<Any> {
  /**
   * Reads a string token and converts it through the companion's fromRawValue. The !! turns a null
   * string into an exception.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = com.netflix.nfgsdk.internal.graphql.data.type.StatefulSystemMetricsCollectorType.Companion.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // The cast throws ClassCastException for any other type, and the raw string is written as a
    // bare JSON value.
    writer.value((value as com.netflix.nfgsdk.internal.graphql.data.type.StatefulSystemMetricsCollectorType).rawValue())
  }
}
