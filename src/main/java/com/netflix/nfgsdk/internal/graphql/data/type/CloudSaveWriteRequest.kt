/*
 * Returns the same shared ObjectType descriptor for NGPStat_StatValueSuccess from
 * CompositeMetrics(), created once with the companion object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CloudSaveWriteRequest {
    companion object putMetric {
        val objectType: ObjectType get() = statValueSuccess
        private val statValueSuccess: ObjectType = ObjectType(
            name = "NGPStat_StatValueSuccess"
        )

        fun CompositeMetrics(): ObjectType = statValueSuccess
    }
}
