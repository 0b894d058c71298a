/*
 * Exposes an Apollo ObjectType for NGPPlayerNotFoundError that implements one interface, the value
 * returned by getScClkTck.getMetric.set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class GameAppVersion {
  public companion object {
    public val type: ObjectType = ObjectType(
            name = "NGPPlayerNotFoundError",
            implements = listOf(getScClkTck.getMetric.set()),
        )
  }
}
