/*
 * Exposes the Apollo ObjectType descriptor for the GraphQL object type
 * RegisterPushConsentResponse.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AchievementEntry() {
  public companion object {
    public val objectType: ObjectType = ObjectType("RegisterPushConsentResponse")
  }
}
