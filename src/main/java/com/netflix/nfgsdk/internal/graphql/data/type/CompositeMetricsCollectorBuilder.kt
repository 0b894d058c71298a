/*
 * Declares the schema object type ab67034_PinotVerticalClipGridSectionTreatment, which implements
 * one interface, ServePlayerAutoGenHandle.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CompositeMetricsCollectorBuilder {
  companion object {
    val type: ObjectType = ObjectType(
      name = "ab67034_PinotVerticalClipGridSectionTreatment",
      implements = listOf(ServePlayerAutoGenHandle.type)
    )
  }
}
