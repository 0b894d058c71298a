/*
 * Describes the schema object "PinotStandardMobileAppIconEntityTreatment" with the same four
 * interfaces, in the same order, that PlayerAccessGuestTransfer lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerAccessInfo {
  companion object putMetric {
    private val metric: ObjectType =
        com.apollographql.apollo3.api.ObjectType(
            name = "PinotStandardMobileAppIconEntityTreatment",
            implements = listOf(
                SignedOut.diff.CompositeMetrics(), 
                ServerElementEntityData.CompositeMetrics.metric, 
                ServerElementSectionDataSingleItemSectionData.set.putMetric(), 
                Achievement.diff.metric
                ),
            )

    /**
     * Returns the descriptor built at companion initialization, so every call yields the same
     * object.
     */
    fun diff(): ObjectType = metric
  }
}
