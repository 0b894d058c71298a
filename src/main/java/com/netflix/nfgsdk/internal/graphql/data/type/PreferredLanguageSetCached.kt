/*
 * Exposes the schema interface "PinotBaseBillboardEntityTreatment"; object descriptors such as
 * PlayerAccessGuestTransferEnd include it in their implements lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PreferredLanguageSetCached {
  object Type {
    fun typeDef(): InterfaceType = metric
  }

  companion object CompositeMetrics {
    val type: InterfaceType get() = metric
    fun type(): InterfaceType = metric
    private val metric: InterfaceType = com.apollographql.apollo3.api.InterfaceType("PinotBaseBillboardEntityTreatment")

    fun diff(): InterfaceType = metric
  }
}
