/*
 * Exposes an Apollo ObjectType for NGPProgress_Slot, which is the first member of
 * GetPlayerAuthCodeEnd's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class GetPlayerIdentitiesRequest {
  object putMetric {
    fun diff(): ObjectType = type
  }

  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPProgress_Slot")
  }
}
