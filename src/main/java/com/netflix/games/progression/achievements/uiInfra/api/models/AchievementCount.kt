/*
 * How many of a profile's achievements are unlocked (entitled) out of all it has (total).
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

data class AchievementCount(val entitled: Int, val total: Int)
