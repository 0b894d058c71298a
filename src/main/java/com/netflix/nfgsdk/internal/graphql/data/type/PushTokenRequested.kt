/*
 * Supplies a shared GraphQL object type descriptor, created once when the companion object
 * initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PushTokenRequested {
  object putMetric {
    fun getMetric(): ObjectType = objectType
  }

  companion object Type {
      val objectType: ObjectType = ObjectType("NGPPlayer_SavePreferredLanguageSuccess")
  }
}
