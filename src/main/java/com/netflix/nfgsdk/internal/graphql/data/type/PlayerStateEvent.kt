/*
 * Holds the schema object "NGPProgress_SlotLimitExceededError", which implements one interface
 * taken from getScClkTck's companion. Callers read it only through the accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerStateEvent {
  companion object putMetric {
    private val metric: ObjectType =
        com.apollographql.apollo3.api.ObjectType(
            name = "NGPProgress_SlotLimitExceededError",
            implements = listOf(
                getScClkTck.getMetric.set()
                ),
            )

    fun putMetric(): ObjectType = metric
  }
}
