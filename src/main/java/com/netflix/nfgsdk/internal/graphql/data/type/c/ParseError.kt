/*
 * Serializes SocialPresentActionSheetStart as a GraphQL input object of up to three optional
 * string fields: iTunesIdentifier, locale and storeCountry. Each is written with
 * NullableStringAdapter, always in that fixed order, and reading is rejected.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart

public object ParseError : Adapter<SocialPresentActionSheetStart> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialPresentActionSheetStart {
    // Input objects are only sent, so reading always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SocialPresentActionSheetStart) {
    // Each field is guarded on its own, so with only locale Present the output is {"locale": ...}.
    // A Present(null) value writes an explicit JSON null, which differs from leaving the key out.
    if (value.iTunesIdentifier is Optional.Present) {
      writer.name("iTunesIdentifier")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.iTunesIdentifier)
    }
    if (value.locale is Optional.Present) {
      writer.name("locale")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.locale)
    }
    if (value.storeCountry is Optional.Present) {
      writer.name("storeCountry")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.storeCountry)
    }
  }
}
