/*
 * Declares the union NGPPlayerOutcome, whose members are the three object types passed after its
 * name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class CompactConsolidatedLoggingEnvelope {
  companion object {
    val type: UnionType = UnionType("NGPPlayerOutcome", TimeZone.type, GameAppVersion.type, EngagementState.type)
  }
}
