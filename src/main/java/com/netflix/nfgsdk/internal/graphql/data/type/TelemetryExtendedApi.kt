/*
 * Holds one GraphQL interface type descriptor, created once and returned unchanged by every
 * putMetric() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class TelemetryExtendedApi {
  companion object set {
    private val putMetric: InterfaceType = InterfaceType("PinotSectionListPage")

    fun putMetric(): InterfaceType = TelemetryExtendedApi.putMetric
  }
}
