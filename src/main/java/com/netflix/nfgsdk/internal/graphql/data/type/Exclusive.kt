/*
 * Exposes a shared Apollo descriptor for the GraphQL object type NGPFriendship_Recommendation.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class Exclusive {
  object putMetric {
    fun CompositeMetrics(): ObjectType = friendshipRecommendation
  }

  public companion object {
    public val friendshipRecommendation: ObjectType =
        ObjectType("NGPFriendship_Recommendation")
  }
}
