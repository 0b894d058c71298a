/*
 * Pairs two optional GraphQL input values with value-style equality. Two instances are equal only
 * when both Optional fields match, including whether each one is Absent or Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class BridgeMessageDirection(
    val CompositeMetrics: Optional<OpenView?> = Optional.Absent,
    val set: Optional<RegisterForPushNotificationsEnded?> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BridgeMessageDirection) return false
        if (CompositeMetrics != other.CompositeMetrics) return false
        if (set != other.set) return false
        return true
    }

    override fun hashCode(): Int {
        var result = CompositeMetrics.hashCode()
        // The hash is CompositeMetrics' hash times 31 plus set's hash, which keeps it consistent
        // with equals comparing the same two fields.
        result = 31 * result + set.hashCode()
        return result
    }

    override fun toString(): String =
        "BridgeMessageDirection(set=$CompositeMetrics, diff=$set)"
}
