/*
 * Describes the union NGPProgress_SaveSlotOutcome as an Apollo UnionType with seven members. Two
 * are GetPlayerIdentitiesResponse.type and GetPlayerAuthCodeError.type, and five come from calls
 * on other classes in this package.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class GetPlayerAuthCode {
  public companion object {
    public val type: UnionType = UnionType(
            "NGPProgress_SaveSlotOutcome",
          GetPlayerIdentitiesResponse.type,
          PlayerStateEvent.putMetric.putMetric(),
          ShouldEnablePlayerAttribution.putMetric.getMetric(),
          SocialActionSelected.diff.putMetric(),
          LeaderboardEventCompleted.CompositeMetrics.set(),
          GetPlayerAuthCodeError.type,
          SocialGetPresenceEnd.CompositeMetrics.diff(),
        )
  }
}
