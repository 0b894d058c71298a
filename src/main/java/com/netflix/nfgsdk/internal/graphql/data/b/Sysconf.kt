/*
 * Builds the Apollo compiled selection for the mutation field "ngpSignupAccountConfirm", which
 * takes fields and flowKey variables. Its result reads __typename, the shared NGPSignupFlowState
 * fragment and a nullable account whose contents come from an Account fragment. set() returns the
 * root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.`data`.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.`data`.fragment.selections.skipLines
import com.netflix.nfgsdk.internal.graphql.`data`.fragment.selections.sparseIntArrayEquals
import com.netflix.nfgsdk.internal.graphql.`data`.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.`data`.type.SocialPlayerCardPresented
import com.netflix.nfgsdk.internal.graphql.`data`.type.addMetricsCollector

public object Sysconf {
  /**
   * The Account fragment fields come from sparseIntArrayEquals.diff(); __typename decides whether
   * it applies.
   */
  private val CompositeMetrics: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", InterfaceProxyHelper.set.getMetric().notNull()).build(),
      CompiledFragment.Builder("Account", listOf("Account")).selections(sparseIntArrayEquals.diff()).build(),
  )

  /**
   * account sits beside the flow-state fragment as a plain field, so it is requested whatever
   * __typename turns out to be.
   */
  private val getMetric: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", InterfaceProxyHelper.set.getMetric().notNull()).build(),
      CompiledFragment.Builder("NGPSignupFlowState", listOf("NGPSignupFlowState")).selections(skipLines.diff()).build(),
      CompiledField.Builder("account", addMetricsCollector.diff.getMetric())
          .selections(CompositeMetrics)
          .build(),
  )

  /**
   * Unlike the registration-submit mutation, this one binds only two variables and has no
   * isTrialOnly argument.
   */
  private val putMetric: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpSignupAccountConfirm", SocialPlayerCardPresented.putMetric.CompositeMetrics())
          .arguments(listOf(
              CompiledArgument("fields", CompiledVariable("fields")),
              CompiledArgument("flowKey", CompiledVariable("flowKey")),
          ))
          .selections(getMetric)
          .build(),
  )

  @JvmStatic
  public fun set(): List<CompiledSelection> = putMetric

}
