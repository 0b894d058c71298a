/*
 * Union type of the ngpAchievement_unlockedMarkAsRead results; callers select
 * NGPAchievement_MarkAsReadSuccess, NGPAchievement_UnknownAchievementError and
 * NGPAchievement_AchievementLockedError on it. No caller shows its GraphQL name, so the descriptor
 * carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class setImp private constructor() {
  object diff {
    fun diff(): UnionType = type
  }

  companion object {
    val type: UnionType = UnionType("setImp")
  }
}
