/*
 * The stored achievements of a profile as lists, counts and the latest unlocks, and their update;
 * the achievement service also reads single states, pending unlocks, event metadata and the profiles
 * it holds through it.
 * AchievementsSource is the name the service uses for it as the source of the list it fetches.
 */
package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.cl.model.game.AchievementMetadata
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

    suspend fun achievements(profileGuid: String): List<AchievementEntry>

    suspend fun unlockedFor(profileGuid: String, states: List<String>): List<AchievementEntry>

    suspend fun stateOf(profileGuid: String, achievementId: String): Int

    suspend fun saveEntries(entries: List<AchievementEntry>)

    suspend fun removeEntries(entries: List<AchievementEntry>)

    suspend fun pendingFor(profileGuid: String): List<AchievementEntry>

    suspend fun metadata(profileGuid: String?, states: List<String>?): AchievementMetadata?

    /** The profiles the store holds achievements of. */
    suspend fun snapshot(): List<String>
}

internal typealias AchievementsSource = AchievementRepository
