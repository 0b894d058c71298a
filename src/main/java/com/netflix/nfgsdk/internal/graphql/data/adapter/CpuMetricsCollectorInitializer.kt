/*
 * Variables adapter of the NgpFriendshipAcceptInvitation mutation (Utilities): writes input, the
 * AcceptInvitationInput object with its senderId.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.Utilities

object CpuMetricsCollectorInitializer {
  @JvmStatic
  fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Utilities) {
    writer.name("input")
    writer.beginObject()
    writer.name("senderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.input.senderId)
    writer.endObject()
  }
}
