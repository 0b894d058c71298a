/*
 * Builds one GraphQL union whose two members come from ShareInfo and TraceEventFormatTypeX,
 * returned by set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class TimingEvent {
  companion object CompositeMetrics {
    private val getMetric: UnionType = UnionType("NGPLeaderboard_EntryOutcome",
        ShareInfo.diff.getMetric(), TraceEventFormatTypeX.CompositeMetrics.CompositeMetrics())

    fun set(): UnionType = TimingEvent.getMetric
  }
}
