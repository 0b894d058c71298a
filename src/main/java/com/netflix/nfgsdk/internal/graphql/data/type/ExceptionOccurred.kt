/*
 * Exposes a shared Apollo descriptor for the GraphQL object type NGPPlayer_ClaimGuestError.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class ExceptionOccurred {
  object diff {
    fun diff(): ObjectType = claimGuestError
  }

  public companion object {
    public val claimGuestError: ObjectType = ObjectType("NGPPlayer_ClaimGuestError")
  }
}
