/*
 * Declares a GraphQL union type whose two members are read from the companion objectType values of
 * the listed classes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class AggregatedStat {
  companion object {
    val unionType: UnionType = UnionType("UPIHandleConfigurationOutcome",
        getPlayerLeaderboardEntry.objectType, logReflectionException.objectType
    )

  }
}
