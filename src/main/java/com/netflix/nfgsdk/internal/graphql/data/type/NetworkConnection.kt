/*
 * Declares a schema union type whose possible members are the two object types returned by
 * ScreenResolution.putMetric() and DeviceLocale.putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NetworkConnection {
  companion object {
    val type: UnionType = UnionType(
      name = "NGPLogoutOutcome",
      ScreenResolution.putMetric(), DeviceLocale.putMetric(),
    )
  }
}
