/*
 * Serializes NetworkCall as a GraphQL input object with two optional fields. The base field is
 * written as a nested object by DataAccessEventArgs. The canHandleBackgroundKinds field is written
 * as a JSON array whose elements each go through TimeoutError.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCall

internal object NetworkCallEvent : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.NetworkCall> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.type.NetworkCall {
    // Always throws, since this input type is never parsed from a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.type.NetworkCall) {
    if (value.base is Optional.Present) {
      writer.name("base")
      DataAccessEventArgs.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
    // Checked before the name is written so an Absent list leaves no key; a Present empty list
    // writes [] and Present(null) writes null.
    if (value.canHandleBackgroundKinds is Optional.Present) {
      writer.name("canHandleBackgroundKinds")
      TimeoutError.list().nullable().optional().toJson(writer, customScalarAdapters, value.canHandleBackgroundKinds)
    }
  }
}
