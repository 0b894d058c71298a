/*
 * Serializes DiscreteEvent as a GraphQL input object and cannot read one. toJson writes the
 * optional base and capabilitiesByButton fields. Each nested value goes to the ExclusiveSession or
 * Capabilities adapter, wrapped to handle objects, nulls and Optional.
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
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEvent

internal object NetflixTraceStatus : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEvent> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEvent {
    // Input values are only ever written out, so reading one always fails with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEvent) {
    // Absent fields are skipped entirely, name included, while a Present(null) base still writes
    // "base": null through nullable(). For example, base Present with capabilitiesByButton Absent
    // emits only the base key.
    if (value.base is Optional.Present) {
      writer.name("base")
      ExclusiveSession.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      Capabilities.obj().nullable().optional().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
