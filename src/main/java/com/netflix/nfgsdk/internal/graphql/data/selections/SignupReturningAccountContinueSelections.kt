/*
 * Declares the Apollo selection tree for ngpSignupReturningAccountContinue. The root field takes a
 * flow key plus a fixed trial flag and, when a state is returned, reads its __typename and the
 * shared fields from SignupFlowFragments. SIGNUP_SELECTIONS is declared first because the root
 * list reads it while the object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowFragments
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented

/**
 * Compiled selections of the ngpSignupReturningAccountContinue field.
 */
object SignupReturningAccountContinueSelections {
  /**
   * The inline fragment's only possible type is NGPSignupFlowState, the same type as the field, so
   * a returned state with that typename receives all the shared flow fields.
   */
  private val SIGNUP_SELECTIONS: List<CompiledSelection> =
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

  /**
   * flowKey comes from the operation variable of the same name. isTrialOnly is a literal true
   * built into the selection, so no caller value changes it. The result type is nullable.
   */
  private val NGPSIGNUP_RETURNINGACCOUNTCONTINUE_FIELDS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "ngpSignupReturningAccountContinue",
        type = SocialPlayerCardPresented.type()
      ).arguments(listOf(
        CompiledArgument("flowKey",
            CompiledVariable(name = "flowKey")
        ),
        CompiledArgument("isTrialOnly",
            true
        )
            )
      ).selections(SIGNUP_SELECTIONS
      ).build()
          )

  @JvmStatic
  fun root(): List<CompiledSelection> = NGPSIGNUP_RETURNINGACCOUNTCONTINUE_FIELDS
}
