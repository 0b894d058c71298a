/*
 * Describes the GraphQL union NGPProgress_DeleteSlotOutcome as an Apollo UnionType. Its members
 * are GameplayEvent.type and three types returned by calls on other classes in this package.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class GameHeartbeat {
  public companion object {
    public val type: UnionType = UnionType(
            "NGPProgress_DeleteSlotOutcome",
          GameplayEvent.type,
          SocialActionSelected.diff.putMetric(),
          ShouldEnablePlayerAttribution.putMetric.getMetric(),
          SocialGetPresenceEnd.CompositeMetrics.diff(),
        )
  }
}
