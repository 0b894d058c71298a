/*
 * Declares a schema object type that lists no interfaces and is known by its name alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlatformPlatformImpl {
  companion object {
    val objectType: ObjectType = ObjectType(
      name = "NGPFriendship_AcceptInvitationError",
    )
  }
}
