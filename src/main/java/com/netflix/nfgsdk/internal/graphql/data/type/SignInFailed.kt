/*
 * Declares the Apollo object descriptor PinotBasicSearchEntity, implementing only the interface
 * taken from Achievement.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SignInFailed {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotBasicSearchEntity",
      implements = listOf(
        Achievement.type,
      )
    )
  }
}
