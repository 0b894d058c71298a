/*
 * Apollo mutation that sends a token and reads back a websocket access token. The server
 * identifies the operation by id() alone, because document() always throws. The generated
 * variables adapter writes the token, and the response adapter parses the reply into Data. Data's
 * WebsocketAccessToken carries a __typename plus an optional Credential key/value pair and an
 * optional Fragment holding a TokenState.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.WebsocketAccessTokenMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.WebsocketAccessTokenMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.WebsocketAccessTokenMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.TokenState

data class WebsocketAccessTokenMutation(val token: String) : Mutation<WebsocketAccessTokenMutation.Data> {

  companion object {}

  override fun id(): String = "e5649a61-45a2-4308-80de-1ebf3bb816cf"

  override fun document() = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it".toString())

  /**
   * The name of this GraphQL mutation. example: `HeroName`
   */
  override fun name() = "WebsocketAccessToken"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
  {
    // The generated adapter writes this instance's token field as the operation's variables.
    WebsocketAccessTokenMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = WebsocketAccessTokenMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the expected response as a tree rooted at a field named data of MutationType, with
   * its children taken from the generated selections.
   */
  override fun rootField(): CompiledField {
    return CompiledField
      .Builder("data", MutationType.type())
      .selections(WebsocketAccessTokenMutationSelections.root())
      .build()
  }

  override fun toString(): String = "AuthFailureError(diff=$token)"

  data class Data(val websocketAccessToken: WebsocketAccessToken) : Mutation.Data {
    override fun toString(): String = "CompositeMetrics(set=$websocketAccessToken)"
  }
  /**
   * credential and fragment are both nullable, so callers must handle a response that carries
   * neither of them.
   */
  data class WebsocketAccessToken(val __typename: String, val credential: Credential?, val fragment: Fragment?) {
    override fun toString(): String = "getMetric(set=${__typename}, getMetric=$credential, diff=$fragment)"
  }
  data class Credential(val key: String, val value: String) {
    override fun toString(): String = "diff(getMetric=$key, CompositeMetrics=$value)"
  }
  data class Fragment(val state: TokenState) {
    override fun toString(): String = "putMetric(diff=$state)"
  }
}
