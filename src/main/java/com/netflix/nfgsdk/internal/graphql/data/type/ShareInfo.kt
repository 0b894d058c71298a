/*
 * Exposes the Apollo object descriptor NGPLeaderboard_Entry, which implements no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ShareInfo {
  object diff {
    fun getMetric(): ObjectType = type
  }

  companion object {
    val type: ObjectType = ObjectType(name = "NGPLeaderboard_Entry")
  }
}
