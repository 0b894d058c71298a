/*
 * Declares the GraphQL object type PinotGamesEducationBillboardEntityTreatment and the five
 * interface descriptors it implements, for Apollo.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NetflixResult {
  public companion object CompositeMetrics {
    /**
     * The implements list is read at companion initialization, so each listed companion is
     * initialized first; fragments on any of these interfaces can match this type.
     */
    private val type: ObjectType = ObjectType(
      name = "PinotGamesEducationBillboardEntityTreatment",
      implements = listOf(
        PreferredLanguageSetCached.CompositeMetrics.diff(),
        AlertPresented.set.CompositeMetrics(),
        SignedOut.diff.CompositeMetrics(),
        ServerElementSectionDataSingleItemSectionData.set.putMetric(),
        Achievement.diff.getMetric(),
        )
    )

    public fun set(): ObjectType = type
  }
}
