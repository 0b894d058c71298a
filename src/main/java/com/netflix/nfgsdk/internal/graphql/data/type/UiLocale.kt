/*
 * Holds one GraphQL object type descriptor, created once and returned unchanged by every
 * getMetric() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class UiLocale {
  companion object diff {
    private val CompositeMetrics: ObjectType = ObjectType("NGPMessaging_FirebaseProjectInfo")

    fun getMetric(): ObjectType = UiLocale.CompositeMetrics
  }
}
