/*
 * Defines the Apollo compiled selection for "ngpProgress_slots", a non-null list of non-null
 * slots. Each slot carries slotClientId and a non-null currentSnapshot with one nested field. The
 * lists are declared innermost first, and set() returns the root.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.`data`.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.`data`.type.GetPlayerIdentitiesRequest
import com.netflix.nfgsdk.internal.graphql.`data`.type.LeaderboardEventStarted
import com.netflix.nfgsdk.internal.graphql.`data`.type.nativeInvoke

public object ProcFileReader {
  /**
   * Sole field of currentSnapshot; its name is an empty string exactly as written.
   */
  private val diff: List<CompiledSelection> = listOf(
      CompiledField.Builder("", nativeInvoke.diff.diff().notNull()).build(),
  )

  /**
   * Per-slot fields; currentSnapshot embeds diff, which is declared above it.
   */
  private val set: List<CompiledSelection> = listOf(
      CompiledField.Builder("slotClientId", nativeInvoke.diff.diff().notNull()).build(),
      CompiledField.Builder("currentSnapshot", LeaderboardEventStarted.CompositeMetrics.set().notNull())
          .selections(diff)
          .build(),
  )

  /**
   * Root field takes no arguments.
   */
  private val putMetric: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpProgress_slots", GetPlayerIdentitiesRequest.putMetric.diff().notNull().list().notNull())
          .selections(set)
          .build(),
  )

  @JvmStatic
  public fun set(): List<CompiledSelection> = putMetric

}
