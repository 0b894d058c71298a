/*
 * Serializes a NavigationLevelCollectorsessionListener1 input value, writing its optional base
 * field as a nested object through DeepLinkBaseAdapter. Reading is refused because the value is
 * only sent.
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
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelCollectorsessionListener1

object DeepLinkInput : Adapter<NavigationLevelCollectorsessionListener1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NavigationLevelCollectorsessionListener1 {
    // Always throws, because input types are write-only in this adapter.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NavigationLevelCollectorsessionListener1,
  ) {
    // Absent leaves base out of the JSON, and Present(null) writes null. Any other value is
    // written as a braced object, because obj() wraps DeepLinkBaseAdapter before nullable() and
    // optional() are applied.
    if (value.base is Optional.Present) {
      writer.name("base")
      DeepLinkBaseAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
