/*
 * Descriptor of the GraphQL union EntitiesResult, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class EntitiesResult {
  companion object {
    val type: UnionType = UnionType("EntitiesResult")
  }
}
