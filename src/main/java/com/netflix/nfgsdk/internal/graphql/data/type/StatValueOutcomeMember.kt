/*
 * Descriptor of the GraphQL object type StatValueOutcomeMember, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StatValueOutcomeMember {
  companion object {
    val objectType: ObjectType = ObjectType("StatValueOutcomeMember")
  }
}
