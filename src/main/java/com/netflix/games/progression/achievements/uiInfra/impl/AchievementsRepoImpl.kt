/*
 * Converts achievement entries from an optional source into UI achievement models, offered both as
 * one-time lists and as flows. Every read goes through the source when one is present. When the
 * source is null, each call falls back to an empty list, a flow of one empty list or a zero count,
 * and setMetrics does nothing. Each entry's description, icon and status depend on whether
 * AchievementStates reports its state as unlocked.
 */
package com.netflix.games.progression.achievements.uiInfra.impl

import com.netflix.games.progression.achievements.Timestamps
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStates
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsQuery
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsSource
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.games.progression.achievements.uiInfra.api.models.UnlockType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Adapts an [AchievementsSource] to the [AchievementsRepo] contract.
 */
internal class AchievementsRepoImpl(private val source: AchievementsSource?) : AchievementsRepo {

    /**
     * Each list the source emits is converted entry by entry, so this flow emits again whenever
     * the source does.
     */
    override fun achievementsFlow(): Flow<List<Achievement>> =
        source?.entriesFlow()?.map { entries -> entries.map { it.toAchievement() } } ?: flowOf(emptyList())

    override suspend fun achievements(): List<Achievement> =
        source?.entries()?.map { it.toAchievement() } ?: emptyList()

    /**
     * Counts pass through unchanged from the source; without a source a single zero count is
     * emitted.
     */
    override fun achievementCount(): Flow<AchievementCount> =
        source?.countFlow() ?: flowOf(AchievementCount(0, 0))

    override fun achievementsFlow(query: AchievementsQuery): Flow<List<Achievement>> =
        source?.entriesFlow(query)?.map { entries -> entries.map { it.toAchievement() } } ?: flowOf(emptyList())

    override suspend fun setMetrics(metrics: List<String>) {
        source?.setMetrics(metrics)
    }

    // Unlocked entries show their unlocked icon, locked ones their locked icon.
    fun AchievementEntry.toAchievement(): Achievement =
        Achievement(
            id,
            title.orEmpty(),
            description(),
            if (AchievementStates.isUnlocked(state)) unlockedIcon else lockedIcon,
            status(),
        )

    /**
     * A missing description becomes an empty string, so the model never holds null text.
     */
    private fun AchievementEntry.description(): String =
        if (AchievementStates.isUnlocked(state)) unlockedDescription ?: "" else lockedDescription.orEmpty()

    /**
     * Unlocked entries always get UnlockType.Standard. Locked entries carry their timestamp
     * converted from milliseconds, or null when the entry has none.
     */
    private fun AchievementEntry.status(): AchievementStatus {
        if (AchievementStates.isUnlocked(state)) {
            return AchievementStatus.Unlocked(UnlockType.Standard, AchievementStates.unlockedProgress(state))
        }
        return AchievementStatus.Locked(
            timestamp?.let { Timestamps.fromMillis(it) },
            AchievementStates.lockedProgress(state),
        )
    }
}
