/*
 * Exposes an Apollo ObjectType for NGP_GameSunset, declared with no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class GamerProfileIdAccess {
  object getMetric {
    fun diff(): ObjectType = type
  }

  public companion object {
    public val type: ObjectType = ObjectType(name = "NGP_GameSunset")
  }
}
