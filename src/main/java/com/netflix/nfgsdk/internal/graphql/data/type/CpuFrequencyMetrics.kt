/*
 * Declares the schema interface type Advisory, which object types can list as implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class CpuFrequencyMetrics {
  companion object {
    val type: InterfaceType = InterfaceType(name = "Advisory")
  }
}
