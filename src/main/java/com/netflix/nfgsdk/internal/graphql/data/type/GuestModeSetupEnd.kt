/*
 * Exposes an Apollo InterfaceType for the GraphQL interface named Node, declared with only its
 * name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class GuestModeSetupEnd {
  object diff {
    fun getMetric(): InterfaceType = type
  }

  public companion object {
    fun type(): InterfaceType = type
    public val type: InterfaceType = InterfaceType(name = "Node")
  }
}
