/*
 * Selections of the PinotUIEntity fragment under the name PinotEntitySelections uses
 * (UIEntity.selections()); the list itself is fragment/d/SystemMetricsCollectorImpl.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.SystemMetricsCollectorImpl

object UIEntity {
  fun selections(): List<CompiledSelection> = SystemMetricsCollectorImpl.CompositeMetrics()
}
