/*
 * Declares a schema object type, with no implemented interfaces, identified by name alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PerformanceTraceReported {
  object CompositeMetrics {
    fun CompositeMetrics(): ObjectType = objectType
  }

  companion object {
    val objectType: ObjectType = ObjectType(
      name = "NGPPlayer_CurrentPlayerIsAGuestError",
    )
  }
}
