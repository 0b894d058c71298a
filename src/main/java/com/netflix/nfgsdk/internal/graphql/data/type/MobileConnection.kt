/*
 * Holds one ObjectType named NGPLimitsExceededError, created once and returned unchanged by
 * type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class MobileConnection {
  companion object {
    private val definition = ObjectType("NGPLimitsExceededError")

    fun type(): ObjectType {
          return definition
        }
  }
}
