/*
 * Exposes a shared Apollo descriptor for the GraphQL object type PinotPrePostPlayExitPlayerAction,
 * with no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class FirstTimeUserExperienceStepComplete {
  object CompositeMetrics {
    fun diff(): ObjectType = pinotPrePostPlayExitPlayerAction
  }

  public companion object {
    public val pinotPrePostPlayExitPlayerAction: ObjectType =
        ObjectType("PinotPrePostPlayExitPlayerAction")
  }
}
