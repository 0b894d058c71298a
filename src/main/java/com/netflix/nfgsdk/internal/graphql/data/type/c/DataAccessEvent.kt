/*
 * Serializes a TransferType input value, whose only field is an optional base object. That base is
 * written with the same DataAccessEventArgs adapter that CpuMetricsCollector uses for its base.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.TransferType

object DataAccessEvent : Adapter<TransferType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransferType {
    // Decoding is rejected outright, since this adapter exists only to send the value.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TransferType,
  ) {
    // Only a Present base produces output. Present(null) becomes JSON null, while a value is
    // written inside its own braces via obj().
    if (value.base is Optional.Present) {
      writer.name("base")
      DataAccessEventArgs.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
