/*
 * Descriptor of the GraphQL union NGPProgress_SlotResult, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPProgress_SlotResult {
  companion object {
    val type: UnionType = UnionType("NGPProgress_SlotResult")
  }
}
