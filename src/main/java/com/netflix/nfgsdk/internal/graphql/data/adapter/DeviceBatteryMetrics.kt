/*
 * Variables adapter of the NgpFriendshipSendInvitation mutation (CpuFrequencyMetricsCollector):
 * writes input, the NGPFriendship_SendInvitationInput object with its receiverId.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.CpuFrequencyMetricsCollector

/**
 * Writes the operation's variables: an input object, opened and closed here, that holds only
 * receiverId from value.input; the enclosing variables object must already be open, since a key
 * name can only be written inside an object.
 */
object DeviceBatteryMetrics {
  @JvmStatic
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollector) {
    writer.name("input")
    writer.beginObject()
    writer.name("receiverId")
    StringAdapter.toJson(writer, customScalarAdapters, value.input.receiverId)
    writer.endObject()
  }
}
