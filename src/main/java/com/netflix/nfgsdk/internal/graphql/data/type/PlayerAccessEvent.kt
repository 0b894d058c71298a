/*
 * Holds the schema object type "PinotStandardContinueGameplayEntityTreatment" and its three
 * implemented interfaces, which it takes from other type holders' companions. The value is private
 * and reached only through the CompositeMetrics accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerAccessEvent {
  companion object putMetric {
    private val metric: ObjectType =
        com.apollographql.apollo3.api.ObjectType(
            name = "PinotStandardContinueGameplayEntityTreatment",
            implements = listOf(
                SignedOut.diff.CompositeMetrics(), 
                ServerElementEntityData.CompositeMetrics.metric, 
                Achievement.diff.metric
                ),
            )

    fun CompositeMetrics(): ObjectType = metric
  }
}
