/*
 * Exposes the Apollo ObjectType descriptor for the GraphQL object type NGPSocial_FeatureFlags
 * through a companion property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AchievementNotificationShown() {
  public companion object {
    public val objectType: ObjectType = ObjectType("NGPSocial_FeatureFlags")
  }
}
