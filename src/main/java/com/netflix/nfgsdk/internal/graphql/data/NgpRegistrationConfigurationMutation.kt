/*
 * Defines one GraphQL mutation for the Apollo Kotlin runtime. An instance carries the two
 * variables; serializeVariables passes them to the generated variables adapter, and adapter()
 * turns the response JSON into Data. Data wraps an optional NgpRegistrationConfiguration holding a
 * type name and a SignupFlowState fragment. The server learns which operation to run only from
 * id(), because document() throws. equals and hashCode both cover input and value, so two
 * mutations with the same variables compare equal and hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpRegistrationConfigurationMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpRegistrationConfigurationMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpRegistrationConfigurationMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart

public class NgpRegistrationConfigurationMutation(
  public val input: SocialPresentActionSheetStart,
  public val value: String?,
) : Mutation<NgpRegistrationConfigurationMutation.Data> {
  /**
   * Fixed operation id sent in place of the query text, since document() has none to give.
   */
  public override fun id(): String = "725c528a-90d9-4892-9daf-0f93b4541d56"

  /**
   * Always throws IllegalStateException through error(), so any caller that needs the query text
   * fails here; the message names the Apollo setting that keeps the text.
   */
  public override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun name(): String = "NgpRegistrationConfiguration"

  /**
   * The generated adapter writes input and value into the request's variables JSON.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NgpRegistrationConfigurationMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object.
   */
  public override fun adapter(): Adapter<Data> = NgpRegistrationConfigurationMutation_ResponseAdapter.Data.obj()

  /**
   * Root field "data", typed as the mutation root, with the generated selections; these selections
   * and the response adapter describe the same shape, so a change to one must match the other.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type()
  ).selections(NgpRegistrationConfigurationMutationSelections.root()).build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpRegistrationConfigurationMutation) return false

    if (input != other.input) return false
    if (value != other.value) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = input.hashCode()
    // A null value adds 0, so value = null gives 31 * input.hashCode().
    result = 31 * result + (value?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints input after "set=" and value after "putMetric=", as the labels are written.
   */
  public override fun toString(): String = "NgpRegistrationConfigurationMutation(set=$input, putMetric=$value)"

  /**
   * Parsed mutation result; ngpRegistrationConfiguration is null when the response carries null
   * for that field.
   */
  public class Data(
    public val ngpRegistrationConfiguration: NgpRegistrationConfiguration?,
  ) : Mutation.Data {
    public override fun toString(): String = "Data(set=$ngpRegistrationConfiguration)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (ngpRegistrationConfiguration != other.ngpRegistrationConfiguration) return false

      return true
    }

    public override fun hashCode(): Int {
      // Kotlin's Any?.hashCode() returns 0 for a null field, so this call never throws.
      var result = ngpRegistrationConfiguration.hashCode()
      return result
    }
  }

  /**
   * Object returned by the mutation: __typename holds the GraphQL type name, and signupFlowState
   * is the fragment read from the same JSON object.
   */
  public class NgpRegistrationConfiguration(
    public val __typename: String,
    public val signupFlowState: SignupFlowState,
  ) {
    public override fun toString(): String = "putMetric(diff=$__typename, getMetric=$signupFlowState)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpRegistrationConfiguration) return false

      if (__typename != other.__typename) return false
      if (signupFlowState != other.signupFlowState) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + signupFlowState.hashCode()
      return result
    }
  }

  public companion object
}
