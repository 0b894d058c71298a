/*
 * The achievements API the game is handed: unlock one achievement of the current profile, fetch
 * the profile's achievements, and open the achievements panel.
 */
package com.netflix.games.progression.achievements

interface AchievementService {
    suspend fun unlockAchievement(achId: String): UnlockResult

    suspend fun fetchAchievements(): FetchResult

    suspend fun showAchievementsPanel()
}
