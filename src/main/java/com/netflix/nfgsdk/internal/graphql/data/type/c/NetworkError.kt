/*
 * Writes SocialNotificationSelected as a GraphQL input object holding at most the androidParams
 * field, encoded as a nested object by AndroidParams. The adapter is public and cannot read.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotificationSelected

public object NetworkError : Adapter<SocialNotificationSelected> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialNotificationSelected {
    // Decoding an input type is unsupported, so this always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SocialNotificationSelected) {
    // When androidParams is Absent nothing is written, so the caller's object ends up empty.
    if (value.androidParams is Optional.Present) {
      writer.name("androidParams")
      AndroidParams.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.androidParams)
    }
  }
}
