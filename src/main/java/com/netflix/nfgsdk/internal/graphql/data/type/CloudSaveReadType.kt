/*
 * Wraps one optional GraphQL input value. Instances are equal exactly when their Optional fields
 * are equal, so two default instances, both Absent, compare equal and hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class CloudSaveReadType(
    val CompositeMetrics: Optional<OpenView?> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudSaveReadType) return false
        if (CompositeMetrics != other.CompositeMetrics) return false
        return true
    }

    override fun hashCode(): Int {
        return CompositeMetrics.hashCode()
    }

    override fun toString(): String = "CloudSaveReadType(getMetric=$CompositeMetrics)"
}
