/*
 * Writes a LoggingSource as a single senderId field for a GraphQL request, and reading one from a
 * response throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object Sysconf : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    value as com.netflix.nfgsdk.internal.graphql.data.type.LoggingSource
    // Unlike the Optional-checked adapters, this field is always written, using the non-null
    // StringAdapter. Every serialized LoggingSource therefore carries a senderId string.
    writer.name("senderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.senderId())
  }
}
