/*
 * Carries one optional GraphQL input value whose hash is simply the field's hash, which keeps
 * hashCode consistent with equals, since equals compares only that field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class CloudSaveRequestStatus(
    val putMetric: Optional<OpenView?> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudSaveRequestStatus) return false
        if (putMetric != other.putMetric) return false
        return true
    }

    override fun hashCode(): Int {
        return putMetric.hashCode()
    }

    override fun toString(): String =
        "CloudSaveRequestStatus(CompositeMetrics=$putMetric)"
}
