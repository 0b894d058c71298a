/*
 * Input holder whose openView field defaults to Optional.Absent, marking it as not provided unless
 * a value is passed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class CpuMetricsCollectorInitializer(
    val openView: Optional<OpenView> = Optional.Absent
) {
    override fun toString(): String = "CpuMetricsCollectorInitializer(diff=$openView)"
}
