/*
 * Scalar ID as the compiled selections name it through nativeInvoke.diff.diff() (fields id,
 * slotClientId, achievementName, leaderboard name). It hands out the one descriptor that GraphQLID
 * already declares.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class nativeInvoke private constructor() {
  object diff {
    fun diff(): CustomScalarType = type
  }

  companion object {
    val type: CustomScalarType get() = GraphQLID.type
  }
}
