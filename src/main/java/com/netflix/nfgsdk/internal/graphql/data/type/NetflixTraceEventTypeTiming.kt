/*
 * Provides the Apollo ObjectType for NGPFriendship_SendInvitationError, created once and returned
 * by diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NetflixTraceEventTypeTiming {
  object Type {
    fun typeDef(): ObjectType = type
  }

  public companion object getMetric {
    private val type: ObjectType = ObjectType("NGPFriendship_SendInvitationError")

    public fun diff(): ObjectType = type
  }
}
