package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Exposes a single shared Apollo InterfaceType descriptor named "UnifiedEntity" through the
 * companion.
 */
public class StatsApi {
  public companion object {
    public val type: InterfaceType = InterfaceType("UnifiedEntity")
  }
}
