/*
 * Exposes one shared Apollo ObjectType for NGPPlayer_ClaimGuestSuccess, which DiscreteEventTracked
 * also lists as the first possible type of its union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional

/** Holder of the GraphQL object type `NGPPlayer_ClaimGuestSuccess`. */
class DiscreteEvent(
    val base: Optional<Any?> = Optional.Absent,
    val capabilitiesByButton: Optional<Any?> = Optional.Absent,
) {
    companion object Accessor {
        private val claimSection = ObjectType("NGPPlayer_ClaimGuestSuccess")

        fun type(): ObjectType = claimSection
    }
}
