/*
 * Gives the achievements panel its repo: the achievements store the platform registers
 * (achievements_db) read for the profile the user agent reports as current. With no current profile
 * the lists are empty and the count is zero. Marking as read sends the current profile's unread
 * unlocks (UNLOCKED_NOTIFY_USER) among the names to the server, and stores those it marked as
 * UNLOCKED_NOTIFIED.
 */
package com.netflix.games.progression.achievements.uiInfra.provider

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStates
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementFilterType
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

object AchievementsRepoProvider {

    fun provideRepo(): AchievementsRepo = repoOf(
        { NetflixPlatformProvider.waitForAgent(UserAgent::class.java) },
        { NetflixPlatformProvider.waitForAgent(GameFeaturesAgent::class.java)?.getSnapshot() },
    )

    /** The repo over the user agent and the store and remote source [parts] hands out, both looked up on use. */
    internal fun repoOf(
        userAgent: suspend () -> UserAgent?,
        parts: suspend () -> GameFeaturesAgent.Snapshot?,
    ): AchievementsRepo = object : AchievementsRepo {
        override fun achievementsFlow(): Flow<List<AchievementEntry>> =
            forProfile(emptyList()) { guid, parts ->
                parts.getRepository()?.achievementsFlow(
                    guid,
                    AchievementFilter(setOf(AchievementFilterType.Unlocked, AchievementFilterType.Locked)),
                )
            }

        override fun achievementCount(): Flow<AchievementCount> =
            forProfile(AchievementCount(0, 0)) { guid, parts -> parts.getRepository()?.countFlow(guid) }

        override suspend fun setMetrics(metrics: List<String>) {
            val guid = userAgent()?.currentProfileGuid ?: return
            val parts = parts() ?: return
            val store = parts.getRepository() ?: return
            val remote = parts.getRemoteSource() ?: return
            val unread = store.achievements(guid)
                .filter { it.name in metrics && it.state == AchievementStates.UNLOCKED_NOTIFY_USER }
            if (unread.isEmpty()) return
            val read = remote.markRead(unread.map { it.name })
            store.updateEntries(
                unread.filter { it.name in read }.map { it.copy(state = AchievementStates.UNLOCKED_NOTIFIED) }
            )
        }

        private fun <T> forProfile(none: T, query: (String, GameFeaturesAgent.Snapshot) -> Flow<T>?): Flow<T> =
            flow { emit(userAgent()?.currentProfileGuid?.let { guid -> parts()?.let { query(guid, it) } }) }
                .flatMapConcat { it ?: flowOf(none) }
    }
}
