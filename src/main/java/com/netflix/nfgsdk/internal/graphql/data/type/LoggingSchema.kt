/*
 * Holds one ObjectType named NGPFriendship_RejectInvitationSuccess, which MaturityLevel includes
 * as a member of its union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LoggingSchema {
  companion object {
    private val definition = ObjectType("NGPFriendship_RejectInvitationSuccess")

    fun type(): ObjectType {
          return definition
        }
  }
}
