/*
 * Publishes the schema object "PinotAppIconEntityTreatment" and its four implemented interfaces as
 * a companion constant. Building the list reads the other holders' companions, so those companions
 * are initialized before this one finishes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerAccessGuestTransfer {
  companion object set {
    val metric: ObjectType =
        com.apollographql.apollo3.api.ObjectType(
            name = "PinotAppIconEntityTreatment",
            implements = listOf(
                SignedOut.diff.CompositeMetrics(), 
                ServerElementEntityData.CompositeMetrics.metric, 
                ServerElementSectionDataSingleItemSectionData.set.putMetric(), 
                Achievement.diff.metric
                ),
            )
  }
}
