/*
 * Schema interface type getStepNumber; it is implemented by PinotPrePlayRecapSection; no caller
 * shows its GraphQL name, so it carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class getStepNumber {
  object CompositeMetrics {
    fun CompositeMetrics(): InterfaceType = type
  }

  companion object {
    val type: InterfaceType = InterfaceType.Builder(name = "getStepNumber").build()
  }
}
