/*
 * Serializes a DataInput input value by writing its optional base field as a nested object.
 * Reading is refused because input types only go out in requests.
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
import com.netflix.nfgsdk.internal.graphql.data.type.DataInput

object Data : Adapter<DataInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataInput {
    // Always throws, because this type is never decoded from server output.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DataInput,
  ) {
    // Absent omits the key entirely, Present(null) writes "base": null, and otherwise obj() wraps
    // DataInputBaseAdapter so that the nested fields get their own object braces.
    if (value.base is Optional.Present) {
      writer.name("base")
      DataInputBaseAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
