/*
 * Holds one shared Apollo InterfaceType descriptor for the schema name "Video".
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class Stat {
  object putMetric {
    fun getMetric(): InterfaceType = type
  }

  public companion object {
    public val type: InterfaceType = InterfaceType("Video")
  }
}
