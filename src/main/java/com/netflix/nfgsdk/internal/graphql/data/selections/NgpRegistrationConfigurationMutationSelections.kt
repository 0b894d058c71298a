/*
 * Compiled selections of the NgpRegistrationConfiguration mutation: the nullable
 * ngpRegistrationConfiguration field (an NGPSignupFlowState) with its __typename and the shared
 * signup flow fields. No caller shows the field's argument names, so none are declared here.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowFragments
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented

object NgpRegistrationConfigurationMutationSelections {
  private val CONFIGURATION_SELECTIONS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPSignupFlowState",
        possibleTypes = listOf("NGPSignupFlowState")
      ).selections(SignupFlowFragments.root()
      ).build()
          )

  private val ROOT_FIELDS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "ngpRegistrationConfiguration",
        type = SocialPlayerCardPresented.type()
      ).selections(CONFIGURATION_SELECTIONS
      ).build()
          )

  @JvmStatic
  fun root(): List<CompiledSelection> = ROOT_FIELDS
}
