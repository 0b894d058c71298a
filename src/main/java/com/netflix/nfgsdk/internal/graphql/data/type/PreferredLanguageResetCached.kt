/*
 * Builds the schema object "PinotAppIconBillboardEntityTreatment" with three implemented
 * interfaces drawn from other type holders. The descriptor is private to the companion and handed
 * out unchanged by its accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PreferredLanguageResetCached {
  companion object putMetric {
    private val metric: ObjectType =
        com.apollographql.apollo3.api.ObjectType(
            name = "PinotAppIconBillboardEntityTreatment",
            implements = listOf(
              AlertPresented.set.CompositeMetrics(), 
              ServerElementSectionDataSingleItemSectionData.set.putMetric(), 
              Achievement.diff.metric
              ),
            )

    fun set(): ObjectType = metric
  }
}
