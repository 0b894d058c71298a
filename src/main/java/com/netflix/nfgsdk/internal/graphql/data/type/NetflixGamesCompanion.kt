/*
 * Supplies the Apollo ObjectType for PinotEntityLoggingData, built once with the companion and
 * returned unchanged by every getMetric() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NetflixGamesCompanion {
  public companion object set {
    private val type: ObjectType = ObjectType("PinotEntityLoggingData")

    public fun getMetric(): ObjectType = type
  }
}
