/*
 * Exposes one shared Apollo ObjectType descriptor for the GraphQL type UPISetHandleUnavailableError, returned by
 * set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getAggregatedStat {
    companion object diff {
        private val type: ObjectType = ObjectType(name = "UPISetHandleUnavailableError")

        fun set(): ObjectType = type
    }
}
