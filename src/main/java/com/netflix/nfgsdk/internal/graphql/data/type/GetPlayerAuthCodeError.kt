/*
 * Exposes an Apollo ObjectType for NGPProgress_SizeLimitExceededError, which implements one
 * interface and is a member of GetPlayerAuthCode's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class GetPlayerAuthCodeError {
  public companion object {
    public val type: ObjectType = ObjectType(
            name = "NGPProgress_SizeLimitExceededError",
            implements = listOf(getScClkTck.getMetric.set()),
        )
  }
}
