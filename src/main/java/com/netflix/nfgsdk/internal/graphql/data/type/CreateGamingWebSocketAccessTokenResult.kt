/*
 * Descriptor of the GraphQL union CreateGamingWebSocketAccessTokenResult, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class CreateGamingWebSocketAccessTokenResult {
  companion object {
    val type: UnionType = UnionType("CreateGamingWebSocketAccessTokenResult")
  }
}
