/*
 * Defines the NgpPlayerClaimGuest GraphQL mutation for the Apollo runtime. The caller builds it
 * with a ClaimGuestInput, and Apollo writes that input through the variables adapter and sends the
 * operation by its id. The reply is parsed by the response adapter into Data. rootField passes the
 * selection tree under the mutation root to the cache. The reply holds one optional
 * ClaimGuestResult whose name is always present and whose five variant objects are each a nullable
 * wrapper around one string.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayerClaimGuestResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayerClaimGuestVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpPlayerClaimGuestSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ClaimGuestInput
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * input is the only state; serializeVariables reads it from this instance, so it is fixed once the
 * operation is built.
 */
data class NgpPlayerClaimGuestMutation(val input: ClaimGuestInput) :
  Mutation<NgpPlayerClaimGuestMutation.Data> {

  companion object {}

  override fun id(): String {
   return "1a23eafb-f749-4630-b6e7-06030635c609"
  }

  /**
   * Always throws IllegalStateException, so any code path that needs the query text fails; the
   * operation reaches the server only through id().
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String {
    return "NgpPlayerClaimGuest"
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NgpPlayerClaimGuestVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter to read a JSON object; result may come back null because the
   * field is declared nullable.
   */
  override fun adapter(): Adapter<Data>  = NgpPlayerClaimGuestResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = MutationType.Companion.type())
        .selections(selections = NgpPlayerClaimGuestSelections.root()).build()
  }

  override fun toString(): String = "CpuFrequencyMetricsCollectorInitializer1(set=$input)"

  data class Data(
    val result: ClaimGuestResult?
  ) : Mutation.Data {
    override fun toString(): String = "set(set=$result)"
  }

  /**
   * Only name is non-null; each variant stays null when the server leaves that field out.
   */
  data class ClaimGuestResult(
    val name: String,
    val firstVariant: FirstVariant?,
    val secondVariant: SecondVariant?,
    val thirdVariant: ThirdVariant?,
    val fourthVariant: FourthVariant?,
    val fifthVariant: FifthVariant?
  ) {
    override fun toString(): String =
      "diff(set=$name, diff=$firstVariant, CompositeMetrics=$secondVariant, putMetric=$thirdVariant, getMetric=$fourthVariant, equals=$fifthVariant)"
  }

  data class FifthVariant(
    val value: String
  ) {
    override fun toString(): String = "getMetric(set=$value)"
  }

  data class FirstVariant(
    val value: String
  ) {
    override fun toString(): String = "putMetric(getMetric=$value)"
  }

  data class FourthVariant(
    val value: String
  ) {
    override fun toString(): String = "isValid(CompositeMetrics=$value)"
  }

  data class ThirdVariant(
    val value: String
  ) {
    override fun toString(): String = "toString(putMetric=$value)"
  }

  data class SecondVariant(
    val value: String
  ) {
    override fun toString(): String = "setIsValid(CompositeMetrics=$value)"
  }
}
