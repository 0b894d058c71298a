/*
 * Exposes a GraphQL object type descriptor that is built once and used to match types by schema
 * name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PushServiceInitialized {
  companion object Type {
    fun typeDef(): ObjectType = objectType
    val objectType: ObjectType = ObjectType("NGPPlayer_ResetPreferredLanguageSuccess")
  }
}
