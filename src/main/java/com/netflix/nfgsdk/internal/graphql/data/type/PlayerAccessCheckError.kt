/*
 * Declares the schema object type "PinotAccessibilityEmptySectionTreatment" as a public companion
 * constant that implements the one interface held by ServePlayerAutoGenHandle's companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerAccessCheckError {
  companion object putMetric {
    val metric: ObjectType =
        com.apollographql.apollo3.api.ObjectType(
            name = "PinotAccessibilityEmptySectionTreatment",
            implements = listOf(
                ServePlayerAutoGenHandle.CompositeMetrics.metric
                ),
            )
  }
}
