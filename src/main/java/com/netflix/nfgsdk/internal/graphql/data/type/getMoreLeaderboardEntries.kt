/*
 * Exposes one shared Apollo ObjectType descriptor for the GraphQL type UPISetHandleModerationError, returned by
 * getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getMoreLeaderboardEntries {
    companion object getMetric {
        private val type: ObjectType = ObjectType(name = "UPISetHandleModerationError")

        fun getMetric(): ObjectType = type
    }
}
