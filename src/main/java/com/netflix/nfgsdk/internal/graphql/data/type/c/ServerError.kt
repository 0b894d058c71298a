/*
 * Maps a JSON string to an AchievementDelayedDelivery and back, using the type's raw string form
 * as the value on the wire.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDelayedDelivery

public object ServerError : Adapter<Any> {
  /**
   * Reads one string token and passes it to the companion's fromRawValue. The !! makes a null
   * string throw instead of returning null.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = AchievementDelayedDelivery.Companion.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // The cast throws ClassCastException if the value is not an AchievementDelayedDelivery.
    writer.value((value as AchievementDelayedDelivery).rawValue())
  }
}
