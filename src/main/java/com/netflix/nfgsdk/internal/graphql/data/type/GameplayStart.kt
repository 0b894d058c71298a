/*
 * Exposes an Apollo ObjectType for NGPProfileSwitchSuccess, declared with no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class GameplayStart {
  object CompositeMetrics {
    fun diff(): ObjectType = type
  }

  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPProfileSwitchSuccess")
  }
}
