/*
 * Exposes one shared Apollo ObjectType for NGPPlayerLookupError, declared as implementing the
 * single interface returned by getScClkTck.getMetric.set() at companion load.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** Holder of the GraphQL object type `NGPPlayerLookupError`. */
class EngagementState {
    companion object Accessor {
        private val lookupSection = ObjectType("NGPPlayerLookupError", implements = listOf(getScClkTck.getMetric.set()))

        fun type(): ObjectType = lookupSection
        val type: ObjectType get() = lookupSection
    }
}
