/*
 * Exposes the Apollo ObjectType for NGPAchievement_MarkAsReadSuccess through getMetric(); the
 * descriptor is created once, with the companion object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NetflixAppPlatformNetflixAppPlatformImpl {
  public companion object putMetric {
    private val type: ObjectType = ObjectType("NGPAchievement_MarkAsReadSuccess")

    public fun getMetric(): ObjectType = type
  }
}
