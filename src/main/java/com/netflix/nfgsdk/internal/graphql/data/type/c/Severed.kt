/*
 * Turns a PlayerReportInput into JSON fields for a GraphQL request, and parsing always throws.
 * Eight fields are checked in a fixed order: six strings followed by two booleans. Each is emitted
 * only when its Optional is Present, so a report that sets only a few fields produces a JSON
 * object with just those keys.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerReportInput

public object Severed : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    // A PlayerReportInput is never expected in a response, so reading one is treated as an error
    // rather than producing a value.
    throw IllegalStateException("Input type used in output position")
  }

  @Suppress("UNCHECKED_CAST")
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // A wrong type throws ClassCastException here. The smart cast lets the accessor calls below
    // work without further casts, and the enclosing object must already be open on the writer.
    value as PlayerReportInput
    if (value.gameId() is Optional.Present) {
      writer.name("gameId")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.gameId() as Optional.Present<String?>)
    }
    if (value.playerProfileId() is Optional.Present) {
      writer.name("playerProfileId")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.playerProfileId() as Optional.Present<String?>)
    }
    // For example, gameId Present("g1"), playerUCID Present(null) and everything else Absent
    // writes "gameId":"g1","playerUCID":null and nothing more.
    if (value.playerUCID() is Optional.Present) {
      writer.name("playerUCID")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.playerUCID() as Optional.Present<String?>)
    }
    if (value.gameHandle() is Optional.Present) {
      writer.name("gameHandle")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.gameHandle() as Optional.Present<String?>)
    }
    if (value.gameName() is Optional.Present) {
      writer.name("gameName")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.gameName() as Optional.Present<String?>)
    }
    if (value.reason() is Optional.Present) {
      writer.name("reason")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.reason() as Optional.Present<String?>)
    }
    // The two flags use NullableBooleanAdapter, so a Present value is written as true, false or
    // null.
    if (value.isInappropriateBehavior() is Optional.Present) {
      writer.name("isInappropriateBehavior")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters,
          value.isInappropriateBehavior() as Optional.Present<Boolean?>)
    }
    if (value.isInappropriateGameHandle() is Optional.Present) {
      writer.name("isInappropriateGameHandle")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters,
          value.isInappropriateGameHandle() as Optional.Present<Boolean?>)
    }
  }
}
