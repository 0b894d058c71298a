/*
 * Descriptor of the GraphQL object type LabelType, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LabelType {
  companion object CompositeMetrics {
    private val descriptor: ObjectType = ObjectType("LabelType")

    fun getMetric(): ObjectType = descriptor
  }
}
