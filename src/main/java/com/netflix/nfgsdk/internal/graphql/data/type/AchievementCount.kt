/*
 * Exposes the Apollo ObjectType descriptor for the GraphQL object type RevokePushConsentResponse.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AchievementCount() {
  public companion object {
    public val objectType: ObjectType = ObjectType("RevokePushConsentResponse")
  }
}
