/*
 * Holds one GraphQL object type descriptor, created once and returned unchanged by every diff()
 * call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SystemMetricsCollector {
  companion object putMetric {
    private val diff: ObjectType = ObjectType("AcquisitionTextInputConfiguration")

    fun diff(): ObjectType = SystemMetricsCollector.diff
  }
}
