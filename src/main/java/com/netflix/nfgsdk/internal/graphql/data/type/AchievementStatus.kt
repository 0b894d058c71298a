/*
 * Exposes the Apollo ObjectType descriptor for the GraphQL object type SSOTokenRenewed through a
 * companion property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Event after token renewal complete
 */
public class AchievementStatus() {
  object getMetric {
    fun set(): ObjectType = objectType
  }

  public companion object {
    public val objectType: ObjectType = ObjectType("SSOTokenRenewed")
  }
}
