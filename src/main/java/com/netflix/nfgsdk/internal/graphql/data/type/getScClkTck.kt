/*
 * Schema interface type getScClkTck; it is implemented by error object types such as
 * NGPPlayerLookupError, NGPProgress_SlotNotFoundError and NGPPublicUserNotFoundError; no caller
 * shows its GraphQL name, so it carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class getScClkTck {
  object getMetric {
    fun set(): InterfaceType = type
  }

  companion object {
    val type: InterfaceType = InterfaceType.Builder(name = "getScClkTck").build()
  }
}
