/*
 * Defines a GraphQL union type whose possible members are two object types, kept in the order
 * given.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class SampleEvent {
  object getMetric {
    fun diff(): UnionType = unionType
  }

  companion object Type {
      val unionType: UnionType = UnionType("NGPLeaderboard_EntriesOutcome", SampleEventArgs.objectType, TraceEventFormatTypeX.CompositeMetrics.CompositeMetrics())
  }
}
