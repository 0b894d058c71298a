/*
 * Defines the schema object "PinotAwardsBillboardEntityTreatment", which implements five
 * interfaces gathered from other type holders through a mix of accessor calls and direct field
 * reads. The descriptor is built once, when the companion loads, and CompositeMetrics() returns
 * that same instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerAccessGuestTransferEnd {
  companion object diff {
    private val metric: ObjectType =
        com.apollographql.apollo3.api.ObjectType(
            name = "PinotAwardsBillboardEntityTreatment",
            implements = listOf(
                PreferredLanguageSetCached.CompositeMetrics.diff(), 
                AlertPresented.set.CompositeMetrics(), 
                ServerElementEntityData.CompositeMetrics.metric, 
                ServerElementSectionDataSingleItemSectionData.set.putMetric(), 
                Achievement.diff.metric
                ),
            )

    fun CompositeMetrics(): ObjectType = metric
  }
}
