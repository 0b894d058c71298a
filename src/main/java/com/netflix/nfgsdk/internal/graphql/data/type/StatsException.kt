package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Exposes a single shared Apollo ObjectType descriptor named "UPISetHandleSuccess" through the
 * companion.
 */
public class StatsException {
  public companion object {
    public val type: ObjectType = ObjectType("UPISetHandleSuccess")
  }
}
