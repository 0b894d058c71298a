/*
 * Serializes ExtCLUtils as a GraphQL input object whose only field is an optional base, written
 * through the ExclusiveSession adapter; reading one is rejected.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ExtCLUtils

internal object NetlixAppState : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.ExtCLUtils> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.type.ExtCLUtils {
    // Reading is unsupported for this input type and always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.type.ExtCLUtils) {
    // The name is written only when base is Present, because writing it for an Absent value would
    // leave a key with no value. The enclosing braces come from the caller.
    if (value.base is Optional.Present) {
      writer.name("base")
      ExclusiveSession.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
