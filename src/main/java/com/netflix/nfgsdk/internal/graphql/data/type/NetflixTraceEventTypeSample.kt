/*
 * Holds the Apollo ObjectType for NGPFriendship_RemoveFriendError, which NetflixTraceStatus lists
 * among its union's possible types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NetflixTraceEventTypeSample {
  public companion object CompositeMetrics {
    private val type: ObjectType = ObjectType("NGPFriendship_RemoveFriendError")

    public fun putMetric(): ObjectType = type
  }
}
