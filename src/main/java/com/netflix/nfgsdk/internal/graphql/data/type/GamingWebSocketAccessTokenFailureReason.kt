/*
 * Descriptor of the GraphQL enum GamingWebSocketAccessTokenFailureReason, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

class GamingWebSocketAccessTokenFailureReason {
  companion object {
    val type: EnumType = EnumType("GamingWebSocketAccessTokenFailureReason", listOf("UNKNOWN__"))
  }
}
