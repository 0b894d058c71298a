/*
 * Declares an interface-free schema object type, identified only by its name string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerAccessCheckEnd {
  object set {
    fun putMetric(): ObjectType = objectType
  }

  companion object {
    val objectType: ObjectType = ObjectType(
      name = "PageInfo",
    )
  }
}
