/*
 * Declares the Apollo object descriptor NGPProgress_SlotConflictError as implementing the single
 * interface held by getScClkTck.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ShouldEnablePlayerAttribution {
  object putMetric {
    fun getMetric(): ObjectType = type
  }

  companion object {
    val type: ObjectType = ObjectType(
      name = "NGPProgress_SlotConflictError",
      implements = listOf(
        getScClkTck.type,
      )
    )
  }
}
