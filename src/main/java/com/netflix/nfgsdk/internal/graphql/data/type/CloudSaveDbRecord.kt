/*
 * Holds two optional GraphQL input values with value semantics. equals, hashCode and toString all
 * come from putMetric and diff, each defaulting to Optional.Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class CloudSaveDbRecord(
    val putMetric: Optional<OpenView?> = Optional.Absent,
    val diff: Optional<RegisterForPushNotificationsEnded?> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudSaveDbRecord) return false
        if (putMetric != other.putMetric) return false
        if (diff != other.diff) return false
        return true
    }

    override fun hashCode(): Int {
        var result = putMetric.hashCode()
        // Example: if the fields hash to 1 and 2, the result is 31 * 1 + 2 = 33.
        result = 31 * result + diff.hashCode()
        return result
    }

    override fun toString(): String =
        "CloudSaveDbRecord(diff=$putMetric, CompositeMetrics=$diff)"
}
