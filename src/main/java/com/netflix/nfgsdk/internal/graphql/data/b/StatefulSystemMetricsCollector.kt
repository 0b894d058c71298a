/*
 * Builds the Apollo compiled selection for the query field "ngpLeaderboard_previousOccurrence",
 * keyed by a leaderboardName variable. The lists nest from the innermost outward: an
 * entries-connection fragment, then the leaderboard's name and player-centric entries, then the
 * NGPLeaderboard fragment, then the root field. CompositeMetrics() returns that root.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.`data`.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.`data`.fragment.selections.CpuMetrics
import com.netflix.nfgsdk.internal.graphql.`data`.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.`data`.type.SampleEvent
import com.netflix.nfgsdk.internal.graphql.`data`.type.nativeInvoke
import com.netflix.nfgsdk.internal.graphql.`data`.type.prepareForSending

public object StatefulSystemMetricsCollector {
  /**
   * The entries-connection body is shared through CpuMetrics.set(), not defined here.
   */
  private val putMetric: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", InterfaceProxyHelper.set.getMetric().notNull()).build(),
      CompiledFragment.Builder("NGPLeaderboard_EntriesConnection", listOf("NGPLeaderboard_EntriesConnection")).selections(CpuMetrics.set()).build(),
  )

  /**
   * playerCentricEntries is nullable and is capped by the maxEntries variable supplied with the
   * operation.
   */
  private val getMetric: List<CompiledSelection> = listOf(
      CompiledField.Builder("name", nativeInvoke.diff.diff().notNull()).build(),
      CompiledField.Builder("playerCentricEntries", SampleEvent.getMetric.diff())
          .arguments(listOf(CompiledArgument("maxEntries", CompiledVariable("maxEntries"))))
          .selections(putMetric)
          .build(),
  )

  /**
   * Matches only when __typename is NGPLeaderboard; otherwise only __typename is read.
   */
  private val diff: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", InterfaceProxyHelper.set.getMetric().notNull()).build(),
      CompiledFragment.Builder("NGPLeaderboard", listOf("NGPLeaderboard")).selections(getMetric).build(),
  )

  /**
   * Root field is nullable, so a missing previous occurrence yields null rather than an error.
   */
  private val set: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpLeaderboard_previousOccurrence", prepareForSending.set.set())
          .arguments(listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))))
          .selections(diff)
          .build(),
  )

  @JvmStatic
  public fun CompositeMetrics(): List<CompiledSelection> = set

}
