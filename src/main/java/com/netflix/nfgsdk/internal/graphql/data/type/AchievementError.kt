/*
 * Exposes the Apollo InterfaceType descriptor for the GraphQL interface NGPSocial_ErrorOutcome
 * through a companion property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class AchievementError() {
  object CompositeMetrics {
    fun diff(): InterfaceType = interfaceType
  }

  public companion object {
    public val interfaceType: InterfaceType = InterfaceType("NGPSocial_ErrorOutcome")
  }
}
