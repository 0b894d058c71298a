/*
 * Fetches the profile's achievements: when online it first sends the pending unlocks (the sync),
 * the profile's first, then those of every other profile stored on the device; then it answers
 * with every stored achievement of the profile, pending unlocks counted as unlocked.
 */
package com.netflix.games.progression.achievements.task

import com.netflix.games.network.ConnectivityMonitor
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementStatusCode
import com.netflix.games.progression.achievements.FetchResult
import com.netflix.games.progression.achievements.db.AchievementStates
import com.netflix.games.progression.achievements.remote.AchievementRemoteSource
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsSource

internal class FetchAchievementsTask(
    private val source: AchievementsSource,
    private val remote: AchievementRemoteSource,
    private val profileGuid: String?,
    private val connectivity: ConnectivityMonitor,
) {
    suspend fun execute(sessionId: String): FetchResult {
        val guid = profileGuid ?: return FetchResult.Failure(AchievementStatusCode.ERROR_USER_PROFILE_NOT_SELECTED, null)
        if (connectivity.isConnected()) {
            UnlockAchievementTask.sendPending(guid, source, remote)
            // Then those the device's other profiles made and could not send.
            source.snapshot().filter { it != guid }.forEach { UnlockAchievementTask.sendPending(it, source, remote) }
        }
        return FetchResult.Success(
            source.achievements(guid).map { Achievement(it.name, it.title, it.state != AchievementStates.LOCKED) },
            null,
        )
    }
}
