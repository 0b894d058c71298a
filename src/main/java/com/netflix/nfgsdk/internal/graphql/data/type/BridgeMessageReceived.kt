/*
 * Wraps two optional GraphQL input values in a class whose equality, hash and string form follow
 * the two Optional fields in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class BridgeMessageReceived(
    val set: Optional<OpenView?> = Optional.Absent,
    val CompositeMetrics: Optional<RegisterForPushNotificationsEnded?> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BridgeMessageReceived) return false
        if (set != other.set) return false
        if (CompositeMetrics != other.CompositeMetrics) return false
        return true
    }

    override fun hashCode(): Int {
        var result = set.hashCode()
        // Order matters here: set feeds the first term, so an object with its field values swapped
        // generally hashes differently.
        result = 31 * result + CompositeMetrics.hashCode()
        return result
    }

    override fun toString(): String = "BridgeMessageReceived(getMetric=$set, diff=$CompositeMetrics)"
}
