/*
 * Union type of the ngpAchievement_unlock results; callers select NGPAchievement_UnlockSuccess,
 * NGPAchievement_UnknownAchievementError and NGPAchievement_ArchivedAchievementError on it. No
 * caller shows its GraphQL name, so the descriptor carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class getSequence private constructor() {
  object set {
    fun CompositeMetrics(): UnionType = type
  }

  companion object {
    val type: UnionType = UnionType("getSequence")
  }
}
