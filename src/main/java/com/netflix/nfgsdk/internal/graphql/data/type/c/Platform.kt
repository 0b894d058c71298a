/*
 * Serializes WebViewPresentation as a GraphQL input object with the same two optional fields as
 * DiscreteEvent. The base field goes through ExclusiveSession and capabilitiesByButton through
 * Capabilities, each as a nullable nested object; reading throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.WebViewPresentation

internal object Platform : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.WebViewPresentation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.type.WebViewPresentation {
    // Always throws IllegalStateException, because this input type is only ever written.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.type.WebViewPresentation) {
    // Fields are written in this order and only when Present; with both Absent no names are
    // written at all, leaving the caller's object empty.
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
