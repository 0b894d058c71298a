/*
 * Declares the GraphQL object type PinotEpisodicBillboardEntityTreatment together with the five
 * interface descriptors Apollo treats it as implementing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NetflixResultCompanion {
  public companion object putMetric {
    /**
     * Shares four interfaces with NetflixResult's type but lists ServerElementEntityData's
     * descriptor instead of SignedOut's; all are read when this companion initializes.
     */
    private val type: ObjectType = ObjectType(
      name = "PinotEpisodicBillboardEntityTreatment",
      implements = listOf(
        PreferredLanguageSetCached.CompositeMetrics.diff(),
        AlertPresented.set.CompositeMetrics(),
        ServerElementEntityData.CompositeMetrics.getMetric(),
        ServerElementSectionDataSingleItemSectionData.set.putMetric(),
        Achievement.diff.getMetric(),
        )
    )

    public fun diff(): ObjectType = type
  }
}
