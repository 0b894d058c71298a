/*
 * Builds the Apollo compiled selection for the mutation field "ngpSignupRegistrationSubmit". It
 * binds three operation variables, and its result selects __typename plus an NGPSignupFlowState
 * fragment. putMetric() returns the root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.`data`.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.`data`.fragment.selections.skipLines
import com.netflix.nfgsdk.internal.graphql.`data`.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.`data`.type.SocialPlayerCardPresented

public object ProcFileReaderParseException {
  /**
   * The fragment body comes from skipLines.diff(), the same source Sysconf uses, so both mutations
   * read the flow state with identical fields.
   */
  private val getMetric: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", InterfaceProxyHelper.set.getMetric().notNull()).build(),
      CompiledFragment.Builder("NGPSignupFlowState", listOf("NGPSignupFlowState")).selections(skipLines.diff()).build(),
  )

  /**
   * The result type carries no notNull(), so the field may come back null; each argument name
   * matches the variable it reads.
   */
  private val set: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpSignupRegistrationSubmit", SocialPlayerCardPresented.putMetric.CompositeMetrics())
          .arguments(listOf(
              CompiledArgument("fields", CompiledVariable("fields")),
              CompiledArgument("flowKey", CompiledVariable("flowKey")),
              CompiledArgument("isTrialOnly", CompiledVariable("isTrialOnly")),
          ))
          .selections(getMetric)
          .build(),
  )

  @JvmStatic
  public fun putMetric(): List<CompiledSelection> = set

}
