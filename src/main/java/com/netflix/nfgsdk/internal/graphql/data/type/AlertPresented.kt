/*
 * Names a GraphQL interface type through one shared companion value, and lists no implementing
 * types here.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class AlertPresented {
  object Type {
    fun typeDef(): InterfaceType = interfaceType
  }

  object set {
    fun CompositeMetrics(): InterfaceType = interfaceType
  }

  companion object {
    fun CompositeMetrics(): InterfaceType = interfaceType
    val type: InterfaceType get() = interfaceType
    fun type(): InterfaceType = interfaceType
    val interfaceType: InterfaceType = InterfaceType(name = "PinotButtonContainer")

  }
}
