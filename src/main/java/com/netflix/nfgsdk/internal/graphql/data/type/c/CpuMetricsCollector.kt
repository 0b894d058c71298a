/*
 * Serializes a DataAccessEventBaseInput input value, whose only field is an optional nested base
 * object. Decoding is refused because input types are only sent.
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
import com.netflix.nfgsdk.internal.graphql.data.type.DataAccessEventBaseInput

object CpuMetricsCollector : Adapter<DataAccessEventBaseInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataAccessEventBaseInput {
    // Always throws, since an input type never appears in a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DataAccessEventBaseInput,
  ) {
    // When base is Absent, nothing is written. When it is Present(null), "base": null is written.
    // Otherwise obj() wraps DataAccessEventArgs so that the nested fields sit inside their own
    // braces.
    if (value.base is Optional.Present) {
      writer.name("base")
      DataAccessEventArgs.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
