/*
 * Describes the selections of the second NGPPlayer fragment on a recommended player: its presence
 * (status, app in use and activity time), the same list as PresenceSelections, handed out through
 * putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection

/** Compiled selections of the player presence fragment, under the name the recommendations use. */
public object CpuMetricsCollectorInitializer {
  @JvmStatic
  public fun putMetric(): List<CompiledSelection> = PresenceSelections.root
}
