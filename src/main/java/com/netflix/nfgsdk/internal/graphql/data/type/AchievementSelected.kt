/*
 * Exposes the Apollo ObjectType descriptor for the GraphQL object type
 * NGPStat_ArchivedStatDefinitionError through a companion property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AchievementSelected() {
  public companion object {
    public val objectType: ObjectType = ObjectType("NGPStat_ArchivedStatDefinitionError")
  }
}
