/*
 * Exposes the Apollo ObjectType descriptor for the GraphQL object type NGPPresence_App.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AchievementErrorBase() {
  public companion object {
    public val objectType: ObjectType = ObjectType("NGPPresence_App")
  }
}
