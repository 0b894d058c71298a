/*
 * Holds one GraphQL object type descriptor, created once and returned unchanged by every diff()
 * call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TestAllocations {
  companion object CompositeMetrics {
    private val putMetric: ObjectType = ObjectType("NGPPlayerAgeGate")

    fun diff(): ObjectType = TestAllocations.putMetric
  }
}
