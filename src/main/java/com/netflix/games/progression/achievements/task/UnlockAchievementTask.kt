/*
 * Unlocks one achievement of a profile. The unlock is stored first as pending
 * (UNLOCKED_AWAIT_SERVER_NOTIFY); an achievement already unlocked is left as it is, so unlocking
 * twice is one unlock. When online, every pending unlock of the profile is then sent, ten to a
 * request (sendPending, which the fetch runs too): accepted ones are stored as the server answered
 * (UNLOCKED_NOTIFY_USER), unknown and archived ones are removed, and the rest (network or server
 * failures) stay pending for the next sync. A pending unlock counts as OK for the game.
 */
package com.netflix.games.progression.achievements.task

import com.netflix.games.network.ConnectivityMonitor
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementStatusCode
import com.netflix.games.progression.achievements.UnlockResult
import com.netflix.games.progression.achievements.b.diff
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStates
import com.netflix.games.progression.achievements.remote.AchievementRemoteSource
import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository

internal class UnlockAchievementTask(
    private val profileGuid: String?,
    private val repository: AchievementRepository,
    private val remote: AchievementRemoteSource,
    private val connectivity: ConnectivityMonitor,
) {
    suspend fun execute(achId: String, sessionId: String): UnlockResult {
        val guid = profileGuid
            ?: return UnlockResult.Failure(AchievementStatusCode.ERROR_USER_PROFILE_NOT_SELECTED, placeholderFor(achId), null)
        if (repository.stateOf(guid, achId) == AchievementStates.LOCKED) {
            val stored = repository.achievements(guid).firstOrNull { it.name == achId } ?: AchievementEntry(guid, achId)
            repository.saveEntries(listOf(stored.copy(
                state = AchievementStates.UNLOCKED_AWAIT_SERVER_NOTIFY,
                unlockTimestamp = System.currentTimeMillis(),
            )))
        }
        val result = if (connectivity.isConnected()) sendPending(guid, repository, remote).firstOrNull { it.entry.name == achId } else null
        return when (result?.status) {
            AchievementStatusCode.ERROR_UNKNOWN_ACHIEVEMENT, AchievementStatusCode.ERROR_ARCHIVED_ACHIEVEMENT ->
                UnlockResult.Failure(result.status, placeholderFor(achId), result.errorMessage)
            else -> UnlockResult.Success(Achievement(achId, result?.entry?.title, true), result?.requestId)
        }
    }

    companion object {
        /** The achievement a failed unlock names: the id alone, locked. */
        fun placeholderFor(achId: String) = Achievement(achId, null, false)

        /** Sends the profile's pending unlocks and stores the answers; returns the per-entry results. */
        suspend fun sendPending(profileGuid: String, repository: AchievementRepository, remote: AchievementRemoteSource): List<diff.set> {
            val pending = repository.pendingFor(profileGuid)
            if (pending.isEmpty()) {
                return emptyList()
            }
            val results = pending.chunked(10).flatMap { remote.unlock(profileGuid, it) }
            repository.saveEntries(results.filter { it.status == AchievementStatusCode.OK }.map { it.entry })
            repository.removeEntries(results.filter {
                it.status == AchievementStatusCode.ERROR_UNKNOWN_ACHIEVEMENT || it.status == AchievementStatusCode.ERROR_ARCHIVED_ACHIEVEMENT
            }.map { it.entry })
            return results
        }
    }
}
