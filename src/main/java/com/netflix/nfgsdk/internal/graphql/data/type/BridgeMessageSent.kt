/*
 * Holds a single optional GraphQL input value. Leaving it at the default Optional.Absent means the
 * value is omitted, unlike Present wrapping null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class BridgeMessageSent(
    val putMetric: Optional<ProfileGuid?> = Optional.Absent
) {
    val base: Optional<Any?> = putMetric

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BridgeMessageSent) return false
        if (putMetric != other.putMetric) return false
        return true
    }

    override fun hashCode(): Int {
        return putMetric.hashCode()
    }

    override fun toString(): String = "BridgeMessageSent(diff=$putMetric)"
}
