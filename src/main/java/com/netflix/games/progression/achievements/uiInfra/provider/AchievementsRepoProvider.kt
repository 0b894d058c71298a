/*
 * Gives the achievements panel its repo: the achievements database (achievements_db) read for the
 * profile the user agent reports as current. With no current profile the lists are empty and the
 * count is zero.
 */
package com.netflix.games.progression.achievements.uiInfra.provider

import com.netflix.games.ApplicationContextHolder
import com.netflix.games.progression.achievements.db.AchievementDbManager
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementFilterType
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

object AchievementsRepoProvider {

    /** Opened on first use; the database itself opens only when a flow is collected. */
    private val store: AchievementRepository by lazy {
        AchievementDbManager(checkNotNull(ApplicationContextHolder.getContext()))
    }

    fun provideRepo(): AchievementsRepo = object : AchievementsRepo {
        override fun achievementsFlow(): Flow<List<AchievementEntry>> =
            forProfile(emptyList()) {
                store.achievementsFlow(
                    it,
                    AchievementFilter(setOf(AchievementFilterType.Unlocked, AchievementFilterType.Locked)),
                )
            }

        override fun achievementCount(): Flow<AchievementCount> =
            forProfile(AchievementCount(0, 0)) { store.countFlow(it) }
    }

    private fun <T> forProfile(none: T, query: (String) -> Flow<T>): Flow<T> =
        flow { emit(NetflixPlatformProvider.waitForAgent(UserAgent::class.java)?.currentProfileGuid) }
            .flatMapConcat { guid -> if (guid == null) flowOf(none) else query(guid) }
}
