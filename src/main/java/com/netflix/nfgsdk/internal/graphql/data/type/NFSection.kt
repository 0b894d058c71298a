/*
 * Descriptor of the GraphQL object type NFSection, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NFSection {
  companion object {
    val type: ObjectType = ObjectType("NFSection")
  }
}
