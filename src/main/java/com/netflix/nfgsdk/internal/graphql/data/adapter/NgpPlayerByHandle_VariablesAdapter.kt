/*
 * Variables adapter of the NgpPlayerByHandle query (CpuFrequencyMetricsCollectorInitializer):
 * writes connection, the WiredConnection input object, one key per Present value.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.CpuFrequencyMetricsCollectorInitializer

object NgpPlayerByHandle_VariablesAdapter {
  @JvmStatic
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer) {
    // connection is written as one nested object whose keys appear only for Present values: an
    // Absent first or second is left out, while Present(null) writes an explicit null. For example
    // first = Present("a"), second = Absent writes {"first":"a"}.
    writer.name("connection")
    writer.beginObject()
    val first = value.connection.first
    if (first is Optional.Present) {
      writer.name("first")
      NullableStringAdapter.toJson(writer, customScalarAdapters, first.value)
    }
    val second = value.connection.second
    if (second is Optional.Present) {
      writer.name("second")
      NullableStringAdapter.toJson(writer, customScalarAdapters, second.value)
    }
    // The object opened above is closed even when both values are Absent, which gives {}.
    writer.endObject()
  }
}
