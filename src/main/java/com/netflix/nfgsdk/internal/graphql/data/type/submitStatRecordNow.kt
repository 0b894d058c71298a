/*
 * Exposes one shared Apollo ObjectType descriptor for the GraphQL type UPISetHandleValidationError, returned by
 * putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class submitStatRecordNow {
    companion object getMetric {
        private val type: ObjectType = ObjectType(name = "UPISetHandleValidationError")

        fun putMetric(): ObjectType = type
    }
}
