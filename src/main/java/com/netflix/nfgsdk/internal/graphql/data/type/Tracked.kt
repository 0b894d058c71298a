/*
 * Holds one GraphQL object type descriptor, created once and returned unchanged by every
 * getMetric() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Tracked {
  companion object set {
    private val CompositeMetrics: ObjectType = ObjectType("NGPLeaderboard_NonRecurringError")

    fun getMetric(): ObjectType = Tracked.CompositeMetrics
  }
}
