/*
 * Defines the GraphQL union NGPFriendship_RemoveFriendOutcome over three object types, letting
 * Apollo resolve which one a response holds.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class NetflixTraceStatus {
  public companion object CompositeMetrics {
    /**
     * Member order follows the list below; each member companion is initialized when this one is,
     * and a missing member would stop matching responses of that type.
     */
    private val type: UnionType = UnionType(
      "NGPFriendship_RemoveFriendOutcome",
      NetflixTraceEventTypeDataAccess.set.putMetric(),
      Data.set.set(),
      NetflixTraceEventTypeSample.CompositeMetrics.putMetric(),
    )

    public fun diff(): UnionType = type
  }
}
