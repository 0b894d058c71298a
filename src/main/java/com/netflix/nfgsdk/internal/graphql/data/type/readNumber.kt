/*
 * Object type of the items of the countries list (phoneCodePrefix, code, name). No caller shows its
 * GraphQL name, so the descriptor carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class readNumber private constructor() {
  object getMetric {
    fun CompositeMetrics(): ObjectType = type
  }

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "readNumber").build()
  }
}
