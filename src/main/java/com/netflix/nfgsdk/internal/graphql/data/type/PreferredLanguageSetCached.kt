/*
 * Exposes the schema interface "PinotBaseBillboardEntityTreatment"; object descriptors such as
 * PlayerAccessGuestTransferEnd include it in their implements lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PreferredLanguageSetCached {
  companion object CompositeMetrics {
    private val metric: InterfaceType = com.apollographql.apollo3.api.InterfaceType("PinotBaseBillboardEntityTreatment")

    fun diff(): InterfaceType = metric
  }
}
