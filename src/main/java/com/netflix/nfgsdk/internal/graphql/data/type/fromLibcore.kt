/*
 * Object type Game, the type of the platform game's "game" field. It hands out the one descriptor
 * that Game declares.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class fromLibcore private constructor() {
  object putMetric {
    fun CompositeMetrics(): ObjectType = type
  }

  companion object {
    val type: ObjectType get() = Game.type
  }
}
