/*
 * Describes the schema object "PinotTallPanelSectionTreatment", which implements the interface
 * from ServePlayerAutoGenHandle's companion; the accessor returns one shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerTransferInfo {
  companion object set {
    private val metric: ObjectType =
        com.apollographql.apollo3.api.ObjectType(
            name = "PinotTallPanelSectionTreatment",
            implements = listOf(ServePlayerAutoGenHandle.CompositeMetrics.metric),
            )

    fun diff(): ObjectType = metric
  }
}
