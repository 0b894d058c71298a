/*
 * Declares a schema object type with no interfaces, identified only by its name string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlatformErrorReporter {
  companion object {
    val objectType: ObjectType = ObjectType(
      name = "NGPCreateGamingWebSocketAccessTokenFailure",
    )
  }
}
