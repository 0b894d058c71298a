/*
 * Holds one ObjectType named NGP_PlatformGame, created once in the companion and returned
 * unchanged by every type() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LegacyNetflixAccessTokenGet {
  object putMetric {
    fun set(): ObjectType = definition
  }

  companion object {
    private val definition = ObjectType("NGP_PlatformGame")

    fun type(): ObjectType {
          return definition
        }
  }
}
