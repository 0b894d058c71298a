/*
 * Exposes the Apollo interface descriptor PinotContentMetadataContainer, which several object
 * descriptors in this package list as implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class ServerElementEntityData {
  object CompositeMetrics {
    fun getMetric(): InterfaceType = type
    @get:JvmName("metricValue") val metric: InterfaceType get() = type
  }

  object Type {
    fun typeDef(): InterfaceType = type
  }

  companion object {
    fun getMetric(): InterfaceType = type
    fun type(): InterfaceType = type
    val type: InterfaceType = InterfaceType(name = "PinotContentMetadataContainer")
  }
}
