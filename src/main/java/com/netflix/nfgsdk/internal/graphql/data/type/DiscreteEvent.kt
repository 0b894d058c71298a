/*
 * Exposes one shared Apollo ObjectType for NGPPlayer_ClaimGuestSuccess, which DiscreteEventTracked
 * also lists as the first possible type of its union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** Holder of the GraphQL object type `NGPPlayer_ClaimGuestSuccess`. */
class DiscreteEvent {
    companion object Accessor {
        private val claimSection = ObjectType("NGPPlayer_ClaimGuestSuccess")

        fun type(): ObjectType = claimSection
    }
}
