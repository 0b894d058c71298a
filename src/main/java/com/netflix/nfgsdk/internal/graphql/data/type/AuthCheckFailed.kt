/*
 * Provides a single GraphQL ObjectType descriptor, created once in the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AuthCheckFailed {
  companion object {
    val objectType: ObjectType = ObjectType(name = "NGPPresence_PlayerPresence")

  }
}
