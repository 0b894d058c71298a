/*
 * Schema object type addJsonSerializerToJson, a member of the NGPFriendship_SendInvitationOutcome
 * union; no caller shows its GraphQL name, so it carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class addJsonSerializerToJson {
  object Type {
    fun typeDef(): ObjectType = type
  }

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "addJsonSerializerToJson").build()
  }
}
