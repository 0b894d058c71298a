/*
 * Describes the GraphQL union NGPStat_StatValueOutcome by combining the union name with the three
 * object types that may appear as its members.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class AchievementShowNotification() {
  public companion object {
    public val unionType: UnionType = UnionType(
      "NGPStat_StatValueOutcome",
      CloudSaveWriteRequest.objectType,
      StatValueOutcomeMember.objectType,
      CloudSaveReadRequest.objectType
    )
  }
}
