/*
 * Exposes an Apollo ObjectType for NGPProgress_DeleteSlotSuccess, which GameHeartbeat lists as a
 * member of its union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class GameplayEvent {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPProgress_DeleteSlotSuccess")
  }
}
