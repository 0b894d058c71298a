/*
 * Describes the union NGPProgress_FetchSlotOutcome as an Apollo UnionType with three members, the
 * first being GetPlayerIdentitiesRequest.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class GetPlayerAuthCodeEnd {
  public companion object {
    public val type: UnionType = UnionType(
            "NGPProgress_FetchSlotOutcome",
          GetPlayerIdentitiesRequest.type,
          SocialActionSelected.diff.putMetric(),
          SocialGetPresenceEnd.CompositeMetrics.diff(),
        )
  }
}
