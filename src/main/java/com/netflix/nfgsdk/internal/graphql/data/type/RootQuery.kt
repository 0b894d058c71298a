/*
 * Descriptor of the GraphQL object type Query, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class RootQuery {
  companion object {
    private val descriptor: ObjectType = ObjectType("Query")

    fun type(): ObjectType = descriptor
  }
}
