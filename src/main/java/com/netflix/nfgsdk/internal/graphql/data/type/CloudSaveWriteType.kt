/*
 * Holds one optional GraphQL input value that defaults to Optional.Absent, so it is omitted unless
 * the caller passes Optional.Present, which may wrap null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class CloudSaveWriteType(
    val set: Optional<ControllerCharacteristics?> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudSaveWriteType) return false
        if (set != other.set) return false
        return true
    }

    override fun hashCode(): Int {
        return set.hashCode()
    }

    override fun toString(): String =
        "CloudSaveWriteType(CompositeMetrics=$set)"
}
