/*
 * Exposes an Apollo ObjectType for NGPFriendship_InvitedPlayerBlockedError, declared with no
 * implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class HistogramBucket {
  object Type {
    fun typeDef(): ObjectType = type
  }

  public companion object {
    public val type: ObjectType =
        ObjectType(name = "NGPFriendship_InvitedPlayerBlockedError")
  }
}
