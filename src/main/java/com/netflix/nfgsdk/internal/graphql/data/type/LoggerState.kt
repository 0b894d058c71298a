/*
 * Holds one ObjectType named NGPAchievement_UnknownAchievementError, created once and returned
 * unchanged by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LoggerState {
  companion object {
    private val definition = ObjectType("NGPAchievement_UnknownAchievementError")

    fun type(): ObjectType {
          return definition
        }
  }
}
