/*
 * Maps a JSON string to a LeaderboardPage and back through the type's raw string value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardPage

public object SeveredForVppa : Adapter<Any> {
  /**
   * The string token is handed to the companion's fromRawValue. A null from nextString throws at
   * the !! rather than producing null.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = LeaderboardPage.Companion.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // Any value that is not a LeaderboardPage throws ClassCastException before rawValue is
    // written.
    writer.value((value as LeaderboardPage).rawValue())
  }
}
