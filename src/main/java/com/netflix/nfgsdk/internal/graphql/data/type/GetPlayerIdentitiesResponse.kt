/*
 * Exposes an Apollo ObjectType for NGPProgress_SaveSlotSuccess, which is the first member of
 * GetPlayerAuthCode's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class GetPlayerIdentitiesResponse {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPProgress_SaveSlotSuccess")
  }
}
