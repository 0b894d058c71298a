/*
 * Turns an AppVersionInput into JSON fields for an outgoing GraphQL request and refuses to read
 * one back. Each of the four fields is written only when its Optional is Present. An Absent field
 * leaves no key at all, and Present(null) writes an explicit null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.AppVersionInput

public object ScreenResolution : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    // Parsing this type from a response always fails here, because the adapter only handles values
    // sent from client to server.
    throw IllegalStateException("Input type used in output position")
  }

  @Suppress("UNCHECKED_CAST")
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // The cast throws ClassCastException for any other type and smart-casts value for the checks
    // below. Only name/value pairs are written, so the caller must already have opened the
    // enclosing JSON object.
    value as AppVersionInput
    if (value.appVersion() is Optional.Present) {
      writer.name("appVersion")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.appVersion() as Optional.Present<String?>)
    }
    if (value.appVersionState() is Optional.Present) {
      writer.name("appVersionState")
      // For example, appVersion Present("1.2") with every other field Absent yields only
      // "appVersion":"1.2". appVersionState goes through AppVersionStateAdapter wrapped by
      // nullable() and then optional().
      AppVersionStateAdapter.nullable().optional().toJson(writer, customScalarAdapters,
          value.appVersionState() as Optional.Present<Any?>)
    }
    if (value.osVersion() is Optional.Present) {
      writer.name("osVersion")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.osVersion() as Optional.Present<String?>)
    }
    if (value.sdkVersion() is Optional.Present) {
      writer.name("sdkVersion")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.sdkVersion() as Optional.Present<String?>)
    }
  }
}
