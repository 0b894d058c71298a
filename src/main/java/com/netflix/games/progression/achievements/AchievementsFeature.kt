/*
 * The achievements feature switch as the menu screens name it: the same object as
 * AchievementsConfig.
 */
package com.netflix.games.progression.achievements

typealias AchievementsFeature = AchievementsConfig
