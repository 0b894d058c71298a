/*
 * Holds a GraphQL object type descriptor without interfaces, created once.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ScreenResolution {
  companion object Type {
    fun putMetric(): ObjectType = objectType
      val objectType: ObjectType = ObjectType("NGPLogoutSuccess")
  }
}
