/*
 * Carries two optional GraphQL input values, each defaulting to Optional.Absent so that an omitted
 * argument stays distinct from an explicit null wrapped in Present. equals and hashCode compare
 * both fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class BridgeMessage(
    val CompositeMetrics: Optional<OpenView?> = Optional.Absent,
    val set: Optional<RegisterForPushNotificationsEnded?> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BridgeMessage) return false
        if (CompositeMetrics != other.CompositeMetrics) return false
        if (set != other.set) return false
        return true
    }

    override fun hashCode(): Int {
        var result = CompositeMetrics.hashCode()
        // The hash uses the usual 31-multiplier combine, so swapping the two field values
        // generally changes the hash.
        result = 31 * result + set.hashCode()
        return result
    }

    override fun toString(): String =
        "BridgeMessage(CompositeMetrics=$CompositeMetrics, set=$set)"
}
