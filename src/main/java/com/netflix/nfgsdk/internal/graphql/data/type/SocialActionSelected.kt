/*
 * Holds one shared Apollo ObjectType, built once in the companion. The nested Diff object only
 * forwards to type(), so both paths return the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialActionSelected  {
  object Diff {
    
    fun type(): ObjectType = SocialActionSelected.type()
  }

  object diff {
    fun putMetric(): ObjectType = type()
  }

  companion object {
    private val objectType: ObjectType = ObjectType("NGPProgress_SlotNotFoundError", implements = listOf(getScClkTck.getMetric.set()))

    fun type(): ObjectType = objectType
  }
}
