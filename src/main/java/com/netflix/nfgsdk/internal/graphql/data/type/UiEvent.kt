/*
 * Describes a GraphQL object type that implements the interface from ServePlayerAutoGenHandle,
 * returned by set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class UiEvent {
  companion object diff {
    private val getMetric: ObjectType = ObjectType("PinotCharacterSectionTreatment",
        implements = listOf(ServePlayerAutoGenHandle.CompositeMetrics.getMetric()))

    fun set(): ObjectType = UiEvent.getMetric
  }
}
