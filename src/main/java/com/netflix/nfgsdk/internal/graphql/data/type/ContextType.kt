/*
 * Declares the schema object type NGPFriendship_DuplicateInvitationError, which implements no
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ContextType {
  object Type {
    fun typeDef(): ObjectType = type
  }

  companion object {
    val type: ObjectType = ObjectType(name = "NGPFriendship_DuplicateInvitationError")
  }
}
