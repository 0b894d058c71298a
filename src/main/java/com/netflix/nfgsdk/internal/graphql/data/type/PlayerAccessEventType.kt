/*
 * Describes the schema object "PinotStartGameAction" as implementing two interfaces, which it gets
 * by calling accessors on the companions of PreferredLanguageSet and onProfileUpdated.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

class PlayerAccessEventType {
  companion object set {
    @JvmName("getMetricFn") fun getMetric(): com.apollographql.apollo3.api.ObjectType = metric
    val metric: com.apollographql.apollo3.api.ObjectType =
        com.apollographql.apollo3.api.ObjectType(
            name = "PinotStartGameAction",
            implements = listOf(
              PreferredLanguageSet.diff.diff(),
              onProfileUpdated.set.set(),
                ),
            )
  }
}
