/*
 * Which groups of achievements a list query returns.
 */
package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementFilterType

data class AchievementFilter(val types: Set<AchievementFilterType>)
