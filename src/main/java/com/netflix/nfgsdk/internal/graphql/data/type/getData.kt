/*
 * Schema object type getData, a member of the NGPPlayer_ClaimGuestOutcome union; no caller shows
 * its GraphQL name, so it carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getData {
  object putMetric {
    fun set(): ObjectType = type
  }

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "getData").build()
  }
}
