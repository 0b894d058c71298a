/*
 * Describes a GraphQL object type implementing one interface, which is taken from another type's
 * companion during initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SavePlayerHandleError {
  companion object Type {
      val objectType: ObjectType = ObjectType("PinotBillboardSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.CompositeMetrics.getMetric()))
  }
}
