/*
 * Exposes the Apollo ObjectType descriptor for the GraphQL object type NGPSocial_Evidence.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AchievementEventEnd() {
  public companion object {
    public val objectType: ObjectType = ObjectType("NGPSocial_Evidence")
  }
}
