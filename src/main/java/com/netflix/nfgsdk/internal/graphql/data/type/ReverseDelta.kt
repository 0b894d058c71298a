/*
 * Holds a GraphQL object type descriptor with no declared interfaces, built once.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ReverseDelta {
  companion object Type {
      val objectType: ObjectType = ObjectType("NGPPlayerPrivacy_RemovePlayerBlockSuccess")
      val type: ObjectType get() = objectType
  }
}
