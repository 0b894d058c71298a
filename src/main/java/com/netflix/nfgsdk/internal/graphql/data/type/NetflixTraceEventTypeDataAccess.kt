/*
 * Holds the Apollo ObjectType for NGPFriendship_RemoveFriendSuccess, one member of
 * NetflixTraceStatus's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NetflixTraceEventTypeDataAccess {
  public companion object set {
    private val type: ObjectType = ObjectType("NGPFriendship_RemoveFriendSuccess")

    public fun putMetric(): ObjectType = type
  }
}
