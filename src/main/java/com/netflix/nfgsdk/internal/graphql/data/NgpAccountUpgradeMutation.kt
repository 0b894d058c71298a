/*
 * Defines an Apollo GraphQL mutation that sends an NgpAccountUpgradeInput and an optional string
 * argument, then parses the reply into Data. The variables adapter writes the outgoing variables,
 * and the response adapter reads the reply. rootField ties the generated selection set to the
 * mutation root type. The parsed result nests as Data, then an optional UpgradeResult, then a
 * SignupFlowState fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpAccountUpgradeMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpAccountUpgradeMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.b.SystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NgpAccountUpgradeInput

@Suppress(
  "DefaultLocale",
  "NAME_SHADOWING",
  "SENSELESS_COMPARISON",
  "UNCHECKED_CAST",
  "UnnecessaryOptInAnnotation",
  "RemoveRedundantQualifierName",
  "UNNECESSARY_SAFE_CALL",
  "NestedLambdaShadowedImplicitParameter"
)
data class NgpAccountUpgradeMutation(
  val input: NgpAccountUpgradeInput,
  val argument: String?,
) : Mutation<NgpAccountUpgradeMutation.Data> {
  override fun id(): String = "d9234799-a38e-4ae1-bfd7-361698a5e4b0"

  /**
   * Always throws via error(), so callers must identify the operation through id() rather than the
   * document text.
   */
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpAccountUpgrade"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this instance to the generated variables adapter, which writes both input and
    // argument.
    NgpAccountUpgradeMutation_VariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = NgpAccountUpgradeMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named data over MutationType, using the generated selections as its
   * children.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type
  ).selections(SystemMetricsCollector.getMetric()).build()

  override fun toString(): String = "NgpAccountUpgradeMutation(getMetric=$input, diff=$argument)"

  companion object

  /**
   * upgradeResult is nullable, so a null reply field yields Data without an UpgradeResult.
   */
  data class Data(
    val upgradeResult: UpgradeResult?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(putMetric=$upgradeResult)"
  }

  /**
   * typename holds the GraphQL __typename, and signupFlowState carries the fragment fields read
   * from the same object.
   */
  data class UpgradeResult(
    val typename: String,
    val signupFlowState: SignupFlowState,
  ) {
    override fun toString(): String = "putMetric(diff=$typename, getMetric=$signupFlowState)"
  }
}
