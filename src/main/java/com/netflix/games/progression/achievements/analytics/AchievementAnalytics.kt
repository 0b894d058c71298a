/*
 * The names AchievementServiceImpl imports the achievement analytics under.
 */
package com.netflix.games.progression.achievements.analytics

internal typealias AchievementAnalytics = com.netflix.games.progression.achievements.d.diff

internal typealias AchievementAnalyticsImpl = com.netflix.games.progression.achievements.d.CompositeMetrics
