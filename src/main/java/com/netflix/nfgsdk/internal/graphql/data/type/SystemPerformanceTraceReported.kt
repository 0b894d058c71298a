/*
 * Builds one GraphQL union from three object types supplied by PushTokenRequested, Selected and
 * MeasurementReported, and returns it from set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class SystemPerformanceTraceReported {
  companion object putMetric {
    /**
     * Members are read once, when this companion object first initializes.
     */
    private val CompositeMetrics: UnionType = UnionType("NGPPlayer_SavePreferredLanguageOutcome",
        PushTokenRequested.putMetric.getMetric(), Selected.set.diff(),
        MeasurementReported.putMetric.set())

    fun set(): UnionType = SystemPerformanceTraceReported.CompositeMetrics
  }
}
