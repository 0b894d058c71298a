/*
 * Exposes one shared Apollo ObjectType descriptor for the GraphQL type NGPLimits, returned by
 * set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CLContext {
    companion object set {
        private val type: ObjectType = ObjectType(name = "NGPLimits")

        fun set(): ObjectType = type
    }
}
