/*
 * Names a GraphQL interface type through one shared companion value, and lists no implementing
 * types here.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class AlertPresented {
  companion object {
    val interfaceType: InterfaceType = InterfaceType(name = "PinotButtonContainer")

  }
}
