/*
 * Declares the schema object type ab67034_PinotVerticalClipCardEntityTreatment as implementing the
 * interface types from AlertPresented and Achievement.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CompositeMetricsCollector {
  companion object {
    val type: ObjectType = ObjectType(
      name = "ab67034_PinotVerticalClipCardEntityTreatment",
      implements = listOf(AlertPresented.type, Achievement.type)
    )
  }
}
