/*
 * Describes the union NGPVendPlayerAuthorizationCodeOutcome as an Apollo UnionType with two member
 * types, both obtained from calls on other classes in this package.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class GameTermination {
  public companion object {
    public val type: UnionType = UnionType(
            "NGPVendPlayerAuthorizationCodeOutcome",
            ExternalControllerDisconnected.set.putMetric(), ExternalControllerConnected.set.getMetric(),
        )
  }
}
