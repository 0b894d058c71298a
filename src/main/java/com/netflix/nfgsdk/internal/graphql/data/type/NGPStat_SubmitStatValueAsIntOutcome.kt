/*
 * Descriptor of the GraphQL union NGPStat_SubmitStatValueAsIntOutcome, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPStat_SubmitStatValueAsIntOutcome {
  companion object {
    val type: UnionType = UnionType("NGPStat_SubmitStatValueAsIntOutcome")
  }
}
