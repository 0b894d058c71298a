/*
 * Declares the schema object type PinotNavigateToAchievementsAction, implementing the interface
 * types held by PreferredLanguageSet and onProfileUpdated.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ConfigChangeListener {
  object getMetric {
    fun getMetric(): ObjectType = type
  }

  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotNavigateToAchievementsAction",
      implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type)
    )
  }
}
