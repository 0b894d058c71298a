/*
 * Exposes the Apollo UnionType NGPMessaging_FirebaseConfigOutcome, whose possible members are the
 * Severed and PerformanceTrace object types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class UserInput {
  public companion object {
    public val metric: UnionType = UnionType(
      "NGPMessaging_FirebaseConfigOutcome",
      Severed.metric, PerformanceTrace.metric
    )
  }
}
