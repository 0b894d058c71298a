/*
 * Serializes a GameTrackingInfo GraphQL input value: its trackingId. actionType is not written: its
 * input type (AchievementActionType, and under it FriendshipStatusAsync and Presentation) has no
 * input adapters yet, and no caller sets it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.GameTrackingInfo

object GameTrackingInfo_InputAdapter : Adapter<GameTrackingInfo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameTrackingInfo =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GameTrackingInfo) {
    writer.name("trackingId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trackingId)
  }
}
