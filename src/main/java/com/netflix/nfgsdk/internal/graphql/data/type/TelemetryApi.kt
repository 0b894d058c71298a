/*
 * Describes a GraphQL object type that implements the interface from ServePlayerAutoGenHandle,
 * returned by getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TelemetryApi {
  companion object getMetric {
    private val putMetric: ObjectType = ObjectType("PinotReminderHoverSoonSectionTreatment",
        implements = listOf(ServePlayerAutoGenHandle.CompositeMetrics.getMetric()))

    fun getMetric(): ObjectType = TelemetryApi.putMetric
  }
}
