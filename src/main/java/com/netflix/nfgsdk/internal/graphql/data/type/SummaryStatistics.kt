/*
 * Holds one GraphQL object type descriptor, created once and returned unchanged by every set()
 * call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SummaryStatistics {
  companion object set {
    private val CompositeMetrics: ObjectType = ObjectType("NGPLeaderboard")

    fun set(): ObjectType = SummaryStatistics.CompositeMetrics
  }
}
