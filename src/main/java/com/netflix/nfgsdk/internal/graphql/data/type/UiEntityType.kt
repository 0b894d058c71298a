/*
 * Descriptor of the GraphQL object type UiEntityType, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class UiEntityType {
  companion object set {
    private val descriptor: ObjectType = ObjectType("UiEntityType")

    fun diff(): ObjectType = descriptor
  }
}
