/*
 * The stored achievements of a profile as lists, counts and the latest unlocks, and their update.
 */
package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

internal interface AchievementRepository {
    fun countFlow(profileGuid: String): Flow<AchievementCount>

    fun latestDiffFlow(profileGuid: String): Flow<List<AchievementEntry>>

    fun achievementsFlow(profileGuid: String, filter: AchievementFilter): Flow<List<AchievementEntry>>

    suspend fun latestDiff(profileGuid: String): List<AchievementEntry>

    suspend fun updateEntries(entries: List<AchievementEntry>)

    suspend fun logEntries(profileGuid: String?)
}
