/*
 * Schema interface type getTelemetryApi; it is implemented by PinotListSection beside Node and
 * PinotBaseSection; no caller shows its GraphQL name, so it carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class getTelemetryApi {
  object diff {
    fun CompositeMetrics(): InterfaceType = type
  }

  companion object {
    val type: InterfaceType = InterfaceType.Builder(name = "getTelemetryApi").build()
  }
}
