/*
 * Reads and writes the SystemMetricsLogger fragment inside an object the caller has opened. The fragment selects
 * no fields, so reading only walks past the object's remaining names and writing adds nothing.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SystemMetricsLoggerImpl_ResponseAdapter {
  object SystemMetricsLogger : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsLogger> {
    val RESPONSE_NAMES: List<String> = emptyList()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsLogger {
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsLogger()
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsLogger,
    ) {
      // No fields are selected, so there is nothing to write.
    }
  }
}
