/*
 * Maps LeaderboardOption to and from a JSON string: fromJson parses the raw string with
 * Parser.fromRawValue and toJson writes rawValue back.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption

internal object PerformanceTrace : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardOption {
    // The !! rejects a JSON null with NullPointerException because LeaderboardOption is non-null.
    return LeaderboardOption.Parser.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardOption) {
    writer.value(value.rawValue)
  }
}
