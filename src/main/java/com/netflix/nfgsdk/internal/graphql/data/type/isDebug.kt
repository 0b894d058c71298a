/*
 * Union NGPCurrentPlayerResult, the type of ngpCurrentPlayer (its selection reads __typename and an
 * NGPCurrentPlayer fragment). It hands out the one descriptor that NGPCurrentPlayerResult declares.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class isDebug private constructor() {
  object diff {
    fun putMetric(): UnionType = type
  }

  companion object {
    val type: UnionType get() = NGPCurrentPlayerResult.getType()
  }
}
