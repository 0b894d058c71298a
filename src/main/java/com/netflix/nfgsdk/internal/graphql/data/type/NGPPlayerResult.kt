/*
 * Descriptor of the GraphQL union NGPPlayerResult, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPPlayerResult {
  companion object {
    private val descriptor: UnionType = UnionType("NGPPlayerResult")

    fun getType(): UnionType = descriptor
  }
}
