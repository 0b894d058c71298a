/*
 * Descriptor of the GraphQL union NGPCurrentPlayerResult, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPCurrentPlayerResult {
  companion object {
    private val descriptor: UnionType = UnionType("NGPCurrentPlayerResult")

    fun getType(): UnionType = descriptor
  }
}
