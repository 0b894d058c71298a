/*
 * Holds one ObjectType named UPIConfiguration, created once in the companion and returned
 * unchanged by every type() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LeaderboardsApi {
  companion object {
    private val definition = ObjectType("UPIConfiguration")

    fun type(): ObjectType {
          return definition
        }
  }
}
