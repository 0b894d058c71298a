/*
 * Descriptor of the GraphQL object type NGPCurrentPlayer, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CurrentPlayer {
  companion object {
    val type: ObjectType = ObjectType("NGPCurrentPlayer")
  }
}
