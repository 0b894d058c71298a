/*
 * Exposes an Apollo ObjectType named PinotRankedBoxshotEntityTreatment with four implemented
 * interfaces. Each comes from a call on another type in this package, and the list keeps the order
 * the calls are written in.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class GameComplete {
  public companion object {
    public val type: ObjectType = ObjectType(
            name = "PinotRankedBoxshotEntityTreatment",
            implements = listOf(
          SignedOut.diff.CompositeMetrics(),
          ServerElementEntityData.CompositeMetrics.getMetric(),
          ServerElementSectionDataSingleItemSectionData.set.putMetric(),
          Achievement.diff.getMetric(),
        ),
        )
  }
}
