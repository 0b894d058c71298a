/*
 * Declares the union NGPFriendship_RejectInvitationOutcome, whose members are the types returned
 * by LoggingSchema, InputKind and JsonSerializer.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class MaturityLevel {
  companion object {
    private val definition = UnionType("NGPFriendship_RejectInvitationOutcome",
      LoggingSchema.type(), InputKind.type(), JsonSerializer.type())

    fun type(): UnionType {
          return definition
        }
  }
}
