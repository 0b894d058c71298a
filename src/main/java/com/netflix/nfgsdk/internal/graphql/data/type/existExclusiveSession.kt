/*
 * Object type of the login configuration's welcomeDescription field (its value is read with
 * format MARKDOWN). No caller shows its GraphQL name, so the descriptor carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class existExclusiveSession private constructor() {
  object set {
    fun putMetric(): ObjectType = type
  }

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "existExclusiveSession").build()
  }
}
