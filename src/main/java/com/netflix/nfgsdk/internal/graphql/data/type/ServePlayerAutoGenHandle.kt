/*
 * Exposes a shared Apollo interface type descriptor named PinotBaseSectionTreatment, with no
 * declared supertypes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class ServePlayerAutoGenHandle {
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
    val type: InterfaceType = InterfaceType(name = "PinotBaseSectionTreatment")
  }
}
