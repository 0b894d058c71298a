/*
 * Exposes a GraphQL interface type descriptor, built once in the companion object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class SavePlayerHandleEnd {
  object putMetric {
    fun set(): InterfaceType = interfaceType
  }

  companion object Type {
      val interfaceType: InterfaceType = InterfaceType("PinotBaseSection")
  }
}
