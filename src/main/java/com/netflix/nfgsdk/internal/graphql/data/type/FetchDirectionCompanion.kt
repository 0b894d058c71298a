/*
 * Declares the SSOTokenRenewalOutcome union; one member is FetchDirection's descriptor, so that
 * companion loads first.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class FetchDirectionCompanion {
  public companion object {
    public val ssoTokenRenewalOutcome: UnionType = UnionType("SSOTokenRenewalOutcome",
        AchievementStatus.getMetric.set(), FetchDirection.ssoTokenNotRenewed)
  }
}
