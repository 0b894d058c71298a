/*
 * Holds a fixed Apollo selection tree for one operation, built once when the object is first
 * accessed and returned by getMetric(). The root field ngpAccountUpgrade takes its options
 * argument from the operation variable of that name. Its result selects __typename and, when the
 * returned type is NGPSignupFlowState, the fields supplied by skipLines.diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.skipLines
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented

object SystemMetricsCollector {

  /**
   * Declared above collectorSelections because object properties initialize in textual order, and
   * collectorSelections reads this list while it is being built.
   */
  private val nodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = InterfaceProxyHelper.set.getMetric().notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "NGPSignupFlowState",
        possibleTypes = listOf("NGPSignupFlowState")
      )
      .selections(
        selections = skipLines.diff()
      ).build()
  )

  private val collectorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "ngpAccountUpgrade",
        type = SocialPlayerCardPresented.putMetric.CompositeMetrics()
      )
      .arguments(
        listOf(
          CompiledArgument("options", CompiledVariable("options"))
        )
      )
      .selections(
        selections = nodeSelections
      ).build()
  )

  @JvmStatic
  fun getMetric(): List<CompiledSelection> = collectorSelections
}
