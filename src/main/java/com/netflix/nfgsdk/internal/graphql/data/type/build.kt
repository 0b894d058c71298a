/*
 * Object type of the login configuration's startGuestMode and signIn fields (each holds a localized
 * label). No caller shows its GraphQL name, so the descriptor carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class build private constructor() {
  object putMetric {
    fun putMetric(): ObjectType = type
  }

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "build").build()
  }
}
