/*
 * The groups of achievements a list can be filtered to.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

enum class AchievementFilterType { Locked, Unlocked }
