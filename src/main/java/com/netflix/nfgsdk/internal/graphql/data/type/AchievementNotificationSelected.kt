/*
 * Exposes the Apollo InterfaceType descriptor for the GraphQL interface NGPSocial_Node through a
 * companion property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class AchievementNotificationSelected() {
  object CompositeMetrics {
    fun diff(): InterfaceType = interfaceType
  }

  object Type {
    fun typeDef(): InterfaceType = interfaceType
  }

  public companion object {
    val type: InterfaceType get() = interfaceType
    public val interfaceType: InterfaceType = InterfaceType("NGPSocial_Node")
  }
}
