/*
 * Exposes the Apollo interface descriptor PinotCalloutsEntityContainer, listed as implemented by
 * three object descriptors in this package.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class SignedOut {
  object Type {
    fun typeDef(): InterfaceType = type
  }

  object diff {
    fun CompositeMetrics(): InterfaceType = type
  }

  companion object {
    fun CompositeMetrics(): InterfaceType = type
    fun type(): InterfaceType = type
    val type: InterfaceType = InterfaceType(name = "PinotCalloutsEntityContainer")
  }
}
