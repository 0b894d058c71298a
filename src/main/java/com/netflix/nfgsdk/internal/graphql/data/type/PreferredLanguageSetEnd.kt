/*
 * Describes the schema object "PinotBannerSectionTreatment", which implements the single interface
 * from ServePlayerAutoGenHandle's companion and is exposed through one accessor returning a shared
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PreferredLanguageSetEnd {
  companion object set {
    private val metric: ObjectType =
        com.apollographql.apollo3.api.ObjectType(
            name = "PinotBannerSectionTreatment",
            implements = listOf(ServePlayerAutoGenHandle.CompositeMetrics.metric),
            )

    fun putMetric(): ObjectType = metric
  }
}
