/*
 * Exposes a single GraphQL ObjectType descriptor through the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ApiStart {
  object putMetric {
    fun putMetric(): ObjectType = objectType
  }

  companion object {
    val objectType: ObjectType = ObjectType(name = "NGPProfile")

  }
}
