/*
 * Descriptor of the GraphQL union NGPLoginResult, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPLoginResult {
  companion object {
    private val descriptor: UnionType = UnionType("NGPLoginResult")

    fun getType(): UnionType = descriptor
  }
}
