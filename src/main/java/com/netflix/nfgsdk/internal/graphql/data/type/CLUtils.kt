/*
 * Holds two optional GraphQL input values, the second an optional, nullable list of nullable
 * entries, and both fields take part in equality and hashing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class CLUtils(
    val CompositeMetrics: Optional<OpenView?> = Optional.Absent,
    val diff: Optional<List<PreferredLanguageReset?>?> = Optional.Absent
) {
    val base: Optional<Any?> = CompositeMetrics
    @Suppress("UNCHECKED_CAST")
    val canHandleActions: Optional<List<Any>?> = diff as Optional<List<Any>?>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CLUtils) return false
        if (CompositeMetrics != other.CompositeMetrics) return false
        // A list-valued Optional compares by the list contents, so equal elements in the same
        // order make the fields equal.
        if (diff != other.diff) return false
        return true
    }

    override fun hashCode(): Int {
        var result = CompositeMetrics.hashCode()
        result = 31 * result + diff.hashCode()
        return result
    }

    override fun toString(): String =
        "CLUtils(diff=$CompositeMetrics, getMetric=$diff)"
}
