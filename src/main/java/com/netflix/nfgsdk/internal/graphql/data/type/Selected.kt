/*
 * Holds the Apollo object type descriptor for the GraphQL object
 * NGPPlayer_SavePreferredLanguageError.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Selected {
  object set {
    fun diff(): ObjectType = type
  }

  companion object {
    val type: ObjectType = ObjectType(name = "NGPPlayer_SavePreferredLanguageError")
  }
}
