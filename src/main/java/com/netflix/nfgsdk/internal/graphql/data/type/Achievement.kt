/*
 * Exposes the Apollo InterfaceType descriptor for the GraphQL interface
 * PinotUnifiedEntityContainer through a companion property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class Achievement() {
  object Type {
    fun typeDef(): InterfaceType = interfaceType
  }

  object diff {
    fun getMetric(): InterfaceType = interfaceType
    @get:JvmName("metricValue") val metric: InterfaceType get() = interfaceType
  }

  public companion object {
    fun getMetric(): InterfaceType = interfaceType
    val type: InterfaceType get() = interfaceType
    fun type(): InterfaceType = interfaceType
    public val interfaceType: InterfaceType = InterfaceType("PinotUnifiedEntityContainer")
  }
}
