/*
 * The achievements of the current profile as the achievements panel shows them: every stored
 * entry, and the unlocked-over-total count, each emitted again when the store changes; and marking
 * unlocks as read (setMetrics, the name AchievementsRepoImpl overrides).
 */
package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

interface AchievementsRepo {
    fun achievementsFlow(): Flow<List<AchievementEntry>>

    fun achievementCount(): Flow<AchievementCount>

    /** Marks the named achievements of the current profile as read. */
    suspend fun setMetrics(metrics: List<String>)
}
