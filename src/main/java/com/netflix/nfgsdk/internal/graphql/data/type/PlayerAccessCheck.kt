/*
 * Declares a schema object type without interfaces, identified by its name string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerAccessCheck {
  companion object {
    val type: ObjectType = ObjectType(
      name = "OAuth2LoginOutcome",
    )
  }
}
