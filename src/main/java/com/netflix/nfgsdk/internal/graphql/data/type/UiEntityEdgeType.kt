/*
 * Descriptor of the GraphQL object type UiEntityEdgeType, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class UiEntityEdgeType {
  companion object diff {
    private val descriptor: ObjectType = ObjectType("UiEntityEdgeType")

    fun diff(): ObjectType = descriptor
  }
}
