/*
 * Holds the Apollo ObjectType descriptor for NGPProgress_SnapshotChecksumError, with one
 * implemented interface taken from getScClkTck.getMetric.set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LeaderboardEventCompleted {
    object CompositeMetrics {
        fun set(): ObjectType = type
    }

    companion object Type {
        val type: ObjectType = ObjectType(
            name = "NGPProgress_SnapshotChecksumError",
            implements = listOf(getScClkTck.getMetric.set())
        )
    }
}
