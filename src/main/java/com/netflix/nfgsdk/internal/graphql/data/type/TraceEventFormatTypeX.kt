/*
 * Holds one GraphQL object type descriptor, created once and returned unchanged by every
 * CompositeMetrics() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TraceEventFormatTypeX {
  companion object CompositeMetrics {
    private val diff: ObjectType = ObjectType("NGPLeaderboard_EntryNotFoundError")

    fun CompositeMetrics(): ObjectType = TraceEventFormatTypeX.diff
  }
}
