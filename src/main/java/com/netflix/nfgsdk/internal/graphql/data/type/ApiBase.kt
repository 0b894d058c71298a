/*
 * Exposes a single GraphQL ObjectType descriptor through the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ApiBase {
  object Type {
    fun typeDef(): ObjectType = objectType
  }

  companion object {
    val objectType: ObjectType = ObjectType(name = "NGPPlayer_SuggestedHandle")

  }
}
