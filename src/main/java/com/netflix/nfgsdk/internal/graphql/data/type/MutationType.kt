/*
 * Descriptor of the GraphQL object type Mutation, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class MutationType {
  companion object {
    val type: ObjectType = ObjectType("Mutation")

    fun type(): ObjectType = type
  }
}
