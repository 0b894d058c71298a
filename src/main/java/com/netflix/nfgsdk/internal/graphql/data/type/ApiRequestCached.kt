/*
 * Exposes one GraphQL ObjectType descriptor, built once in the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ApiRequestCached {
  object Type {
    fun typeDef(): ObjectType = objectType
  }

  companion object {
    val objectType: ObjectType = ObjectType(name = "NGPPlayer_SuggestHandleThottledError")

  }
}
