/*
 * Writes a ShareInfoInput for a GraphQL request as a single optional base field, and parsing is
 * refused. The field's value is nested: DataAccessEventArgs is wrapped by obj(), so base is
 * written as its own JSON object inside the one the caller opened.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ShareInfoInput

public object ShareInfo : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    // Reading a ShareInfoInput from a response is an error in every case.
    throw IllegalStateException("Input type used in output position")
  }

  @Suppress("UNCHECKED_CAST")
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    value as ShareInfoInput
    if (value.base is Optional.Present) {
      writer.name("base")
      // The wrappers apply from the outside in. optional() unwraps Present, nullable() writes a
      // null directly, and obj() surrounds a non-null value with beginObject and endObject. If
      // base is Absent, no "base" key appears at all.
      DataAccessEventArgs.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.base as Optional.Present<Any?>)
    }
  }
}
