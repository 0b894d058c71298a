/*
 * Variables adapter of the WebsocketAccessToken mutation: writes the token as mslMasterTokenCbor,
 * the variable the selection set binds to the mslMasterTokenB64 argument.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.WebsocketAccessTokenMutation

object WebsocketAccessTokenMutation_VariablesAdapter {
  @JvmStatic
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebsocketAccessTokenMutation) {
    writer.name("mslMasterTokenCbor")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
