/*
 * Serializes ErrorType as a GraphQL input object that carries only an optional base field, encoded
 * as a nested nullable object by ExclusiveSession; reading is not supported.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorType

internal object PlatformErrorReporter : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.ErrorType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.type.ErrorType {
    // Reading an input type is never valid, so this always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.type.ErrorType) {
    // Skipping the name for an Absent base keeps the JSON well formed, since writer.name must be
    // followed by a value.
    if (value.base is Optional.Present) {
      writer.name("base")
      ExclusiveSession.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
