/*
 * Defines the Apollo union NGPPlayerPrivacy_RemovePlayerBlockOutcome, whose two members come from
 * ReverseDelta.type and Operation.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class SimpleOperation {
  companion object {
    val type: UnionType = UnionType(
      "NGPPlayerPrivacy_RemovePlayerBlockOutcome",
      ReverseDelta.type,
      Operation.type,
    )
  }
}
