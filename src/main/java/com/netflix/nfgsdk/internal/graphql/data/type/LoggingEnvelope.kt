/*
 * Holds one ObjectType named NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError, created once and
 * returned unchanged by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LoggingEnvelope {
  companion object {
    private val definition = ObjectType("NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError")

    fun type(): ObjectType {
          return definition
        }
  }
}
