/*
 * Holds one ObjectType named NGPPlayer_GuestPlayerNotFound, created once and returned unchanged by
 * type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LoggerInitialized {
  object getMetric {
    fun getMetric(): ObjectType = definition
  }

  companion object {
    private val definition = ObjectType("NGPPlayer_GuestPlayerNotFound")

    fun type(): ObjectType {
          return definition
        }
  }
}
