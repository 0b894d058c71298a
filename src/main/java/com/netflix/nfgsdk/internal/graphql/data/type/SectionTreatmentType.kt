/*
 * Descriptor of the GraphQL object type SectionTreatmentType, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SectionTreatmentType {
  companion object {
    private val descriptor: ObjectType = ObjectType("SectionTreatmentType")

    fun CompositeMetrics(): ObjectType = descriptor
  }
}
