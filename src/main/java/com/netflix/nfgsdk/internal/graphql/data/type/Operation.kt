/*
 * Declares a schema object type with no interfaces, known only by its name string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Operation {
  companion object {
    val objectType: ObjectType = ObjectType(
      name = "NGPPlayerPrivacy_PlayerBlockNotFoundError",
    )
    val type: ObjectType get() = objectType
  }
}
