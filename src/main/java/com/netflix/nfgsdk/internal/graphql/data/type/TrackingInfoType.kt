/*
 * Descriptor of the GraphQL object type TrackingInfoType, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TrackingInfoType {
  companion object putMetric {
    private val descriptor: ObjectType = ObjectType("TrackingInfoType")

    fun getMetric(): ObjectType = descriptor
  }
}
