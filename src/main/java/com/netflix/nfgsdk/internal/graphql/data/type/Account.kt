/*
 * Descriptor of the GraphQL object type Account, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Account {
  companion object {
    private val descriptor: ObjectType = ObjectType("Account")

    fun getType(): ObjectType = descriptor
  }
}
