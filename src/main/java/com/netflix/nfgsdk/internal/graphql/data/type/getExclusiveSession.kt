/*
 * Holds the ObjectType NGPAchievement_ArchivedAchievementError, the archived-achievement member of
 * the unlock reply.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getExclusiveSession {
  companion object {
    private val definition = ObjectType("NGPAchievement_ArchivedAchievementError")

    fun type(): ObjectType = definition
  }
}
