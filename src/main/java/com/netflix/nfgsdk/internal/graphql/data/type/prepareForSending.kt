/*
 * Object type NGPLeaderboard, the type of ngpLeaderboard_previousOccurrence (its selection reads
 * __typename and an NGPLeaderboard fragment, as for ngpLeaderboard). It hands out the one descriptor
 * that SummaryStatistics declares.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class prepareForSending private constructor() {
  object set {
    fun set(): ObjectType = type
  }

  companion object {
    val type: ObjectType get() = SummaryStatistics.set()
  }
}
