/*
 * Holds the Apollo ObjectType for NGPStat_StatValueNotFoundError as one shared descriptor, which
 * set() returns on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CloudSaveReadRequest {
    companion object getMetric {
        val objectType: ObjectType get() = notFoundError
        private val notFoundError: ObjectType = ObjectType(
            name = "NGPStat_StatValueNotFoundError"
        )

        fun set(): ObjectType = notFoundError
    }
}
