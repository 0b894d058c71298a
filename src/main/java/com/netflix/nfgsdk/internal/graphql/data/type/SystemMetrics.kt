/*
 * Holds one GraphQL object type descriptor, created once and returned unchanged by every
 * getMetric() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SystemMetrics {
  companion object getMetric {
    private val putMetric: ObjectType = ObjectType("AcquisitionSignupError")

    fun getMetric(): ObjectType = SystemMetrics.putMetric
  }
}
