/*
 * Holds one optional input value for an Apollo GraphQL operation, and its equality, hashing and
 * text form all come from that single Optional field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class BlockStatusAsync(
    val diff: Optional<AuthType?> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockStatusAsync) return false
        if (diff != other.diff) return false
        return true
    }

    override fun hashCode(): Int {
        return diff.hashCode()
    }

    override fun toString(): String = "BlockStatusAsync(diff=$diff)"
}
