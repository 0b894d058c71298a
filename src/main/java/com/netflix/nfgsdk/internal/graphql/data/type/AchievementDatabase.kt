/*
 * Exposes the Apollo ObjectType descriptor for the GraphQL object type PushDeviceInfoOutput.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AchievementDatabase() {
  public companion object {
    public val objectType: ObjectType = ObjectType("PushDeviceInfoOutput")
  }
}
