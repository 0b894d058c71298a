/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object NGPProgress_Snapshot, which has no
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LeaderboardEventStarted {
    object CompositeMetrics {
        fun set(): ObjectType = type
    }

    companion object Type {
        val type: ObjectType = ObjectType(
            name = "NGPProgress_Snapshot"
        )
    }
}
