/*
 * Exposes the Apollo InterfaceType descriptor for the GraphQL interface
 * NGPSocial_NotificationAwareNode through a companion property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Node that can be notified
 */
public class AchievementReadReceipt() {
  object diff {
    fun CompositeMetrics(): InterfaceType = interfaceType
  }

  public companion object {
    val type: InterfaceType get() = interfaceType
    public val interfaceType: InterfaceType = InterfaceType("NGPSocial_NotificationAwareNode")
  }
}
