/*
 * Holds one GraphQL object type descriptor, created once and returned unchanged by every diff()
 * call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SystemMetricsLoggerDelegate {
  companion object set {
    private val getMetric: ObjectType = ObjectType("AcquisitionRecaptchaConfiguration")

    fun diff(): ObjectType = SystemMetricsLoggerDelegate.getMetric
  }
}
